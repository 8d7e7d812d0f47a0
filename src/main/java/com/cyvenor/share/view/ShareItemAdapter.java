/*
 * RecyclerView adapter shared by the share panels, binding each ShareItem to an icon and a title
 * from item_share_dialog. The list passed to the constructor is kept by reference, so the adapter
 * always shows that list's current contents once notified. Panels set dark mode and a click
 * listener; taps that pass the fast-click check are forwarded with the bound ShareItem.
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
 * 面板分享统一adapter
 */
public class ShareItemAdapter extends RecyclerView.Adapter<ShareItemAdapter.ShareItemViewHolder> {
    /**
     * Same list object the caller passed in; the panels fill it before creating the adapter.
     */
    public List<ShareItem> items;
    public ItemClickListener itemClickListener;
    public Context context;
    /**
     * Read during binding, so it must be set before the rows are bound to take effect.
     */
    public boolean darkMode;

    public ShareItemAdapter(Context context, List<ShareItem> itemList) {
        this.items = itemList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ShareItemViewHolder viewHolder, int position) {
        ShareItem item = items.get(position);
        viewHolder.icon.setImageResource(item.iconRes);
        viewHolder.text.setText(item.title);
        // Only dark mode changes the text colour; otherwise the colour from item_share_dialog is
        // kept.
        if (this.darkMode) {
            viewHolder.text.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (ShareItemAdapter.this.itemClickListener != null) {
                    ShareItemAdapter.this.itemClickListener.onItemClick(item);
                }
            }
        });

    }

    @NonNull
    @Override
    public ShareItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // Inflated against parent without attaching, so the grid's layout params apply to each
        // cell.
        return new ShareItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_share_dialog, parent, false));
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
    public interface ItemClickListener {
        void onItemClick(ShareItem item);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }
}
