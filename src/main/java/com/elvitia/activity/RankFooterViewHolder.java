/*
 * Holds the "more" row at the end of the rank list and turns a tap anywhere on it into an
 * onMoreClick call on the listener given at construction.
 */
package com.elvitia.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.mylibrary.databinding.ItemVideoActivityRankMoreBinding;

import base.common.listener.OnMoreClickListener;
import common.widget.click.util.FastClickUtil;

public class RankFooterViewHolder extends RecyclerView.ViewHolder {
    public ItemVideoActivityRankMoreBinding binding;

    public RankFooterViewHolder(OnMoreClickListener listener, ItemVideoActivityRankMoreBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that FastClickUtil reports as too quick are dropped, and a null listener
                // makes taps do nothing.
                if (FastClickUtil.isFastClick()) return;
                if (listener != null) {
                    listener.onMoreClick();
                }
            }
        });
    }
}
