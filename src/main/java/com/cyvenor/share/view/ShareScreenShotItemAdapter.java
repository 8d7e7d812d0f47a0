/*
 * RecyclerView adapter for screenshot share targets that binds each ShareItem's icon and title and
 * forwards taps to a ScreenShotItemClickListener. The darkMode flag selects which item layout is
 * inflated, not the text colour. The list passed to the constructor is kept by reference, and
 * clicks that ClickUtils.isFastClick flags are dropped before the listener is called.
 */
package com.cyvenor.share.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.share.R;

import java.util.List;

import lib.app.common.util.ClickUtils;
import lib.app.share.model.ShareItem;

/**
 * 截图分享adapter
 */
public class ShareScreenShotItemAdapter extends RecyclerView.Adapter<ShareScreenShotItemAdapter.ShareItemViewHolder> {
    /**
     * Same list object as the caller's, not a copy.
     */
    public List<ShareItem> items;
    public ScreenShotItemClickListener itemClickListener;
    public Context context;
    /**
     * Read in onCreateViewHolder, so it has to be set before the first row is created; rows
     * created earlier keep their layout.
     */
    public boolean darkMode;

    public ShareScreenShotItemAdapter(Context context, List<ShareItem> itemList) {
        this.items = itemList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ShareItemViewHolder viewHolder, int position) {
        // Text colour is left to the chosen item layout, unlike ShareItemAdapter which recolours
        // text in dark mode.
        ShareItem item = items.get(position);
        viewHolder.icon.setImageResource(item.iconRes);
        viewHolder.text.setText(item.title);

        // The handler captures this row's item and looks up the listener only when tapped.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (ShareScreenShotItemAdapter.this.itemClickListener != null) {
                    ShareScreenShotItemAdapter.this.itemClickListener.onItemClick(item);
                }
            }
        });

    }

    @NonNull
    @Override
    public ShareItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // darkMode true inflates item_screenshot_share_land_dialog, otherwise
        // item_screenshot_share_por_dialog; both must contain iv_share_icon and tv_share_text for
        // the holder.
        if (this.darkMode) {
            return new ShareItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_screenshot_share_land_dialog, null));
        }
        return new ShareItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_screenshot_share_por_dialog, null));
    }

    public static class ShareItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView text;

        public ShareItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_share_icon);
            text = itemView.findViewById(R.id.tv_share_text);
        }
    }


    /**
     * Receives the ShareItem bound to the tapped row.
     */
    public interface ScreenShotItemClickListener {
        void onItemClick(ShareItem item);
    }

    public void setItemClickListener(ScreenShotItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }
}
