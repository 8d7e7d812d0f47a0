/*
 * Builds a mixed header list in which each HeaderRvData item picks its own row layout through its
 * item type. onCreateViewHolder maps types 1 to 5 to five holder classes. onBindViewHolder then
 * dispatches on the holder's class rather than the type code and passes the item at that position.
 * Only the Td and Banner holders also receive the lifecycle owner given to the constructor.
 */
package com.cyvenor.mylibrary.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.mylibrary.databinding.ItemHeaderBannerBinding;
import com.cyvenor.mylibrary.databinding.ItemHeaderBannerFlatBinding;
import com.cyvenor.mylibrary.databinding.ItemHeaderJgBinding;
import com.cyvenor.mylibrary.databinding.ItemHeaderTdBinding;
import com.cyvenor.mylibrary.databinding.ItemHeaderTopicBinding;
import com.cyvenor.mylibrary.model.HeaderRvData;
import com.cyvenor.mylibrary.viewholder.HeaderBannerFlatViewHolder;
import com.cyvenor.mylibrary.viewholder.HeaderBannerViewHolder;
import com.cyvenor.mylibrary.viewholder.HeaderJgViewHolder;
import com.cyvenor.mylibrary.viewholder.HeaderTdViewHolder;
import com.cyvenor.mylibrary.viewholder.HeaderTopicViewHolder;

import java.util.ArrayList;

public class HeaderRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference and may be null, in which case no rows are shown. getItemViewType reads it
     * directly, so it is called only when rows exist.
     */
    private ArrayList<HeaderRvData> items;
    private LifecycleOwner lifecycleOwner;

    public HeaderRvAdapter(LifecycleOwner lifecycleOwner, ArrayList<HeaderRvData> items) {
        this.items = items;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type must be one of 1 to 5 for onCreateViewHolder to build a matching holder.
        return items.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This instanceof chain must stay in step with the type-to-holder mapping below; a holder
        // class missing here would be created but never bound.
        if (holder instanceof HeaderTdViewHolder) {
            ((HeaderTdViewHolder) holder).bind(lifecycleOwner, items.get(position));
        } else if (holder instanceof HeaderBannerViewHolder) {
            ((HeaderBannerViewHolder) holder).bindBanner(lifecycleOwner, items.get(position));
        } else if (holder instanceof HeaderJgViewHolder) {
            ((HeaderJgViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof HeaderBannerFlatViewHolder){
            ((HeaderBannerFlatViewHolder) holder).bind(items.get(position));
        }else if (holder instanceof HeaderTopicViewHolder){
            ((HeaderTopicViewHolder) holder).bind(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1: Td layout and holder, which binds with the lifecycle owner.
        if (viewType == 1) {
            ItemHeaderTdBinding binding = ItemHeaderTdBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            return new HeaderTdViewHolder(binding);
        } else if (viewType == 2) {
            ItemHeaderBannerBinding binding = ItemHeaderBannerBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            return new HeaderBannerViewHolder(binding);
        } else if (viewType == 3) {
            ItemHeaderJgBinding binding = ItemHeaderJgBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            return new HeaderJgViewHolder(binding);
        } else if (viewType == 4) {
            ItemHeaderBannerFlatBinding binding = ItemHeaderBannerFlatBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            return new HeaderBannerFlatViewHolder(binding);
        } else if (viewType == 5) {
            ItemHeaderTopicBinding binding = ItemHeaderTopicBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            return new HeaderTopicViewHolder(binding);
        }
        return null;
    }
}
