/*
 * Lists history-topic rows from a shared HeaderRvData list, building one HistoryTopicViewHolder
 * per row and binding each with the lifecycle owner and its item. The owner reaches the holder
 * both at creation and at every bind.
 */
package com.elvitia.mylibrary.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.mylibrary.databinding.ItemHistoryTopicBinding;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.viewholder.HistoryTopicViewHolder;

import java.util.ArrayList;

public class HistoryTopicRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as given, not copied; a null list reports zero rows.
     */
    public ArrayList<HeaderRvData> items;
    public LifecycleOwner lifecycleOwner;

    public HistoryTopicRvAdapter(LifecycleOwner lifecycleOwner, ArrayList<HeaderRvData> items) {
        this.items = items;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders of any other class are skipped without binding.
        if (holder instanceof HistoryTopicViewHolder) {
            ((HistoryTopicViewHolder) holder).bind(lifecycleOwner, items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Only view type 2 gets a holder, so each item's getItemType is expected to return 2.
        if (viewType == 2) {
            ItemHistoryTopicBinding topicBinding = ItemHistoryTopicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new HistoryTopicViewHolder(lifecycleOwner, topicBinding);
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item itself and is compared with 2 in onCreateViewHolder.
        return items.get(position).getItemType();
    }

    public ArrayList<HeaderRvData> getItems() {
        return items;
    }
}
