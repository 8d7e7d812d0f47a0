/*
 * View holder for the footer at the end of the ranked strip. Tapping it calls the same
 * OnHorizontalEndListener.onHorizontalEnd callback that a long swipe past the end triggers in
 * HorizontalRecyclerView, and FastClickUtil filters out rapid repeated taps.
 */
package com.elvitia.main_forum.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.mainforum.databinding.ItemVideoActivityRankMoreBinding;

import report2.OnHorizontalEndListener;
import common.widget.click.util.FastClickUtil;

public class RankFooterViewHolder extends RecyclerView.ViewHolder {
    public ItemVideoActivityRankMoreBinding binding;
    public RankFooterViewHolder(OnHorizontalEndListener listener, ItemVideoActivityRankMoreBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.getRoot().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onHorizontalEnd();
                }
            }
        });
    }
}
