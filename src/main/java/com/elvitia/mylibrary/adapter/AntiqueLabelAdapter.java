/*
 * Binds a list of AllAntiqueLabelData to RecyclerView rows, each showing the tag name as text and
 * the isSelect flag as the view's selected state. Each holder is built with the same list
 * reference and click listener the adapter holds, so adapter and holders work from one shared item
 * list.
 */
package com.elvitia.mylibrary.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ItemClickListener;

import com.elvitia.mylibrary.databinding.ItemAntiqueLabelLabelBinding;
import com.elvitia.mylibrary.model.AllAntiqueLabelData;
import com.elvitia.mylibrary.viewholder.AntiqueLabelHolder;

import java.util.List;

public class AntiqueLabelAdapter extends RecyclerView.Adapter<AntiqueLabelHolder> {

    public static final int VIEW_TYPE_LABEL = 1;
    public static final int VIEW_TYPE_MORE = VIEW_TYPE_LABEL + 1;
    /**
     * Read on every bind and count. A null list yields zero rows rather than an error.
     */
    public List<AllAntiqueLabelData> labels;
    public ItemClickListener itemClickListener;


    public AntiqueLabelAdapter(List<AllAntiqueLabelData> mData, ItemClickListener listener) {
        labels = mData;
        itemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        //type default is 0
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull AntiqueLabelHolder holder, int position) {
        holder.label.setText(labels.get(position).getTagName());
        // Selection is read only at bind time, so after isSelect changes the row must be re-bound,
        // for example with notifyItemChanged, before the new state shows.
        holder.label.setSelected(labels.get(position).isSelect());
    }

    @NonNull
    @Override
    public AntiqueLabelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToParent false, because RecyclerView attaches the row view itself.
        return new AntiqueLabelHolder(labels, itemClickListener, ItemAntiqueLabelLabelBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public int getItemCount() {
        return labels == null ? 0 : labels.size();
    }
}
