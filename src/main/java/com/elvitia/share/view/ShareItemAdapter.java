/*
 * RecyclerView adapter that shows each TextRange as an icon and label from item_share_dialog and
 * forwards taps to an OnItemClickListener. It holds the caller's list by reference, so
 * getItemCount and binding read that list as it currently stands. setLightText switches all labels
 * to white.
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

public class ShareItemAdapter extends RecyclerView.Adapter<ShareItemAdapter.ShareItemViewHolder> {

    public List<TextRange> items;
    public Context context;
    public OnItemClickListener itemClickListener;
    public boolean lightText;

    public ShareItemAdapter(Context context, List<TextRange> items) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public ShareItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ShareItemViewHolder holder = new ShareItemViewHolder
                (LayoutInflater.from(context).inflate(R.layout.item_share_dialog, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ShareItemViewHolder holder, int position) {
        final TextRange item = items.get(position);
        // A TextRange's end is used as the drawable resource id, and its text as the label.
        holder.icon.setImageResource(item.end);
        holder.label.setText(item.text);
        // When lightText is false, the label keeps the color set by the layout, since nothing
        // resets it here.
        if(lightText){
            holder.label.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
        }
        // A new listener is set on each bind and captures that position's item, so a recycled view
        // reports the item it now shows. Fast repeat taps and a null listener are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if(itemClickListener != null){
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
            // Looks up the icon and label once per holder, so binding does not search the view
            // tree again.
            super(itemView);
            icon = itemView.findViewById(R.id.iv_share_icon);
            label = itemView.findViewById(R.id.tv_share_text);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(TextRange item);
    }

    public void setLightText(boolean lightText){
        this.lightText = lightText;
    }

}
