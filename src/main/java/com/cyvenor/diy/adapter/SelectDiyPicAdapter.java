/*
 * Shows FeedImageBean pictures, each bound by SelectDiyPicHolder with the multi-select flag fixed
 * at construction. The select listener is handed to each holder when it is created.
 */
package com.cyvenor.diy.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.basecore.ui.feed.FeedImageBean;
import com.cyvenor.diy.viewholder.SelectDiyPicHolder;
import com.cyvenor.mylibrary.databinding.ItemSelectDiyPicBinding;

import java.util.List;

import app.lib.select.SelectListener;

public class SelectDiyPicAdapter extends RecyclerView.Adapter<SelectDiyPicHolder> {
    private List<FeedImageBean> items;
    private boolean multiSelect;
    private SelectListener listener;


    public SelectDiyPicAdapter(List<FeedImageBean> items, boolean multiSelect) {
        this.items = items;
        this.multiSelect = multiSelect;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SelectDiyPicHolder holder, int position) {
        // The holder gets the multi-select flag on every bind.
        holder.bindImage(multiSelect, items.get(position));
    }

    @NonNull
    @Override
    public SelectDiyPicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectDiyPicHolder(ItemSelectDiyPicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), listener);
    }

    /**
     * Holders get the listener only in onCreateViewHolder, so holders created before this call
     * keep the old value; set it before the list is laid out.
     */
    public void setSelectListener(SelectListener listener) {
        this.listener = listener;
    }
}
