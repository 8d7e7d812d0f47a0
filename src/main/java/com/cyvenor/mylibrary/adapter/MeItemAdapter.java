/*
 * Lists TilesDataBean entries as rows, each with a title and an icon loaded by
 * ImageLoader.loadIcon into the row layout's binding.
 */
package com.cyvenor.mylibrary.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.basecore.model.TilesDataBean;
import com.cyvenor.mainme.databinding.ItemCardContentBinding;
import com.cyvenor.mylibrary.viewholder.MeItemHolder;

import java.util.List;

import app.lib.base.util.ImageLoader;

public class MeItemAdapter extends RecyclerView.Adapter<MeItemHolder> {
    /**
     * May be null, which shows no rows. Each holder receives this same list object when it is
     * created.
     */
    private List<TilesDataBean> items;

    public MeItemAdapter(List<TilesDataBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MeItemHolder holder, int position) {
        holder.binding.tv.setText(items.get(position).getTitle());
        // Takes the context for the image load from the holder's view, so the adapter keeps no
        // context of its own.
        ImageLoader.loadIcon(holder.itemView.getContext(),items.get(position).getContentImage(),holder.binding.iv);
    }

    @NonNull
    @Override
    public MeItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCardContentBinding binding = ItemCardContentBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new MeItemHolder(items,binding);
    }
}
