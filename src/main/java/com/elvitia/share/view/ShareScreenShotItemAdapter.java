/*
 * RecyclerView adapter that shows TextRange items as icon and label cells and forwards taps to an
 * OnItemClickListener. It uses a landscape or a portrait item layout. The list is held by
 * reference, and each cell binds end as the drawable id and text as the label.
 */
package com.elvitia.share.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.share.R;

import app.clicks.DoubleClickUtil;

import app.text.TextRange;

import java.util.List;

public class ShareScreenShotItemAdapter extends RecyclerView.Adapter<ShareScreenShotItemAdapter.ShareItemViewHolder> {

    public List<TextRange> items;
    public Context context;
    public OnItemClickListener itemClickListener;

    public boolean landscape;

    public ShareScreenShotItemAdapter(Context context, List<TextRange> items) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public ShareItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ShareItemViewHolder holder;
        // landscape is read only when a holder is created, so calling setLandscape later affects
        // only holders created afterward; existing holders keep their layout.
        if (landscape) {
            holder = new ShareItemViewHolder
                    (LayoutInflater.from(context).inflate(R.layout.item_screenshot_share_land_dialog, null));
        } else {
            holder = new ShareItemViewHolder
                    (LayoutInflater.from(context).inflate(R.layout.item_screenshot_share_por_dialog, null));
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull ShareItemViewHolder holder, int position) {
        final TextRange item = items.get(position);
        holder.icon.setImageResource(item.end);
        holder.label.setText(item.text);
        // The listener is replaced on each bind with one holding this position's item. Fast repeat
        // taps and a null listener do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public static class ShareItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;

        public ShareItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_share_icon);
            label = itemView.findViewById(R.id.tv_share_text);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TextRange item);
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

}
