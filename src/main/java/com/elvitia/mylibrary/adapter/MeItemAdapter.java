/*
 * Binds a list of tiles to inflated card content rows, putting each tile's title in the text view
 * and loading its content image as a thumbnail.
 */
package com.elvitia.mylibrary.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.mainme.databinding.ItemCardContentBinding;
import com.elvitia.mylibrary.viewholder.MeItemHolder;

import java.util.List;

import app.common.ImageLoader2;

public class MeItemAdapter extends RecyclerView.Adapter<MeItemHolder> {
    public List<TilesDataBean> items;

    public MeItemAdapter(List<TilesDataBean> mData) {
        items = mData;
    }

    @NonNull
    @Override
    public MeItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCardContentBinding binding = ItemCardContentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The holder keeps the list reference given here. Since items is only set in the
        // constructor, that reference stays current.
        return new MeItemHolder(items, binding);

    }

    @Override
    public void onBindViewHolder(@NonNull MeItemHolder holder, int position) {
        holder.binding.tv.setText(items.get(position).getTitle());
        ImageLoader2.loadThumbnail(holder.itemView.getContext(), items.get(position).getContentImage(), holder.binding.iv);

    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return items == null ? 0 : items.size();
    }
}
