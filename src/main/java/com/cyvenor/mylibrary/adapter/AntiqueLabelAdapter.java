/*
 * Shows tag labels in a RecyclerView, one row per AllAntiqueLabelData, with each row's text taken
 * from its tag name and its selected state from the item's select flag. Every row uses one holder
 * type built from the same inflated layout. Each holder is given the adapter's list and click
 * listener when it is created, so the adapter and all its holders share the one list object, and
 * changes made to it show on the next bind.
 */
package com.cyvenor.mylibrary.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.mylibrary.databinding.ItemAntiqueLabelLabelBinding;
import com.cyvenor.mylibrary.model.AllAntiqueLabelData;
import com.cyvenor.mylibrary.viewholder.AntiqueLabelHolder;

import java.util.List;

import app.lib.page.listener.OnLabelClickListener;

public class AntiqueLabelAdapter extends RecyclerView.Adapter<AntiqueLabelHolder> {
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_HEADER = 2;

    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private List<AllAntiqueLabelData> labels;
    private OnLabelClickListener listener;

    public AntiqueLabelAdapter(List<AllAntiqueLabelData> data,OnLabelClickListener listener) {
        this.labels = data;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return labels == null ? 0 : labels.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull AntiqueLabelHolder holder, int position) {
            holder.label.setText(labels.get(position).getTagName());
            holder.label.setSelected(labels.get(position).isSelect());
    }

    @NonNull
    @Override
    public AntiqueLabelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAntiqueLabelLabelBinding binding = ItemAntiqueLabelLabelBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new AntiqueLabelHolder(labels,listener,binding);
    }

}
