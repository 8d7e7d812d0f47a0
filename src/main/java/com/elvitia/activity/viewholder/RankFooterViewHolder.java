/*
 * Footer row whose only behavior is a click handler. Unless DoubleClickUtil flags the tap as a
 * fast double click, the handler calls onHorizontalEnd on the listener passed to the constructor.
 * A null listener makes the tap do nothing.
 */
package com.elvitia.activity.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.mylibrary.databinding.ItemVideoActivityRankMoreBinding;

import report2.OnHorizontalEndListener;

import app.clicks.DoubleClickUtil;

public class RankFooterViewHolder extends RecyclerView.ViewHolder {

    public ItemVideoActivityRankMoreBinding binding;

    public RankFooterViewHolder(OnHorizontalEndListener listener, ItemVideoActivityRankMoreBinding binding) {
        super(binding.getRoot());

        this.binding = binding;

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                if (listener != null) {
                    listener.onHorizontalEnd();
                }
            }
        });
    }
}
