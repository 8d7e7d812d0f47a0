/*
 * Lists history-topic rows with the new topic layout and HistoryTopicViewHolderNew. The lifecycle
 * owner reaches each holder only through its constructor, and every bind passes just the row's
 * HeaderRvData through bindData.
 */
package com.elvitia.mylibrary.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.mylibrary.databinding.ItemHistoryTopicNewBinding;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.viewholder.HistoryTopicViewHolderNew;

import java.util.ArrayList;

public class HistoryTopicRvAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list, stored without copying; a null list reports zero rows.
     */
    public ArrayList<HeaderRvData> items;
    public LifecycleOwner lifecycleOwner;

    public HistoryTopicRvAdapterNew(LifecycleOwner lifecycleOwner, ArrayList<HeaderRvData> items) {
        this.items = items;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only HistoryTopicViewHolderNew instances are bound, and the item at the position is
        // their only input here.
        if (holder instanceof HistoryTopicViewHolderNew) {
            ((HistoryTopicViewHolderNew) holder).bindData(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // View type 2 is the only one mapped to a layout, so rows are expected to report 2 from
        // getItemType.
        if (viewType == 2) {
            ItemHistoryTopicNewBinding topicBinding = ItemHistoryTopicNewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new HistoryTopicViewHolderNew(lifecycleOwner, topicBinding);
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    public ArrayList<HeaderRvData> getItems() {
        return items;
    }
}
