package com.elvitia.basecore.ui.banner.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.listener2.ItemClickListener;

/**
 * Pages of a Banner. Subclasses make a holder per page and bind one data item to it. When the
 * banner loops, the adapter holds two extra pages (a copy of the last page before the first and of
 * the first after the last), so positions here are pager positions and getRealPosition maps them to
 * data indexes.
 */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public List<T> mDatas = new ArrayList<>();
    public ItemClickListener<T> listener;
    /** 2 while the banner loops with more than one page, else 0. */
    public int increaseCount = 2;

    public BannerAdapter(List<T> datas) {
        setDatas(datas);
    }

    public void setDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    /**
     * The data item at a data index.
     */
    public T getData(int position) {
        return mDatas.get(position);
    }

    /**
     * The data item shown at a pager position.
     */
    public T getRealData(int position) {
        return mDatas.get(getRealPosition(position));
    }

    public int getRealCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public int getRealPosition(int position) {
        int count = getRealCount();
        if (count == 0) {
            return 0;
        }
        if (increaseCount == 0 || count <= 1) {
            return position;
        }
        return (position - 1 + count) % count;
    }

    public void setIncreaseCount(boolean isInfiniteLoop) {
        this.increaseCount = isInfiniteLoop ? 2 : 0;
    }

    public void setOnBannerListener(ItemClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        int count = getRealCount();
        return count > 1 ? count + increaseCount : count;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        final int real = getRealPosition(position);
        final T data = mDatas.get(real);
        onBindView(holder, data, real, getRealCount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(data, real);
                }
            }
        });
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    /**
     * @param position the data index
     * @param size     the number of data items
     */
    public abstract void onBindView(VH holder, T data, int position, int size);
}
