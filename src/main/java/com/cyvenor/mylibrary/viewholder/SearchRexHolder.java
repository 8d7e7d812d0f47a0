/*
 * Holds one search recommendation row and forwards taps on the whole row to an ItemClickListener,
 * passing the row's adapter position.
 */
package com.cyvenor.mylibrary.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.mylibrary.databinding.ItemSearchRecBinding;

import lib.base.common.util.ClickUtils;
import lib.base.page.listener.ItemClickListener;

public class SearchRexHolder extends RecyclerView.ViewHolder{

    public ItemSearchRecBinding binding;

    public SearchRexHolder(@NonNull ItemSearchRecBinding binding, ItemClickListener clickListener) {
        super(binding.getRoot());
        this.binding = binding;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // The position is read at tap time so a recycled holder reports its current row. A
                // tap is dropped when the listener is null, the position is NO_POSITION, or
                // ClickUtils flags a fast repeat.
                int position = getAbsoluteAdapterPosition();
                if (clickListener != null && position != RecyclerView.NO_POSITION) {
                    clickListener.onItemClick(position);
                }
            }
        });
    }

}
