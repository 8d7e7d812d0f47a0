/*
 * Holds one row of the ItemSearchRecBinding layout and reports taps to an ItemClickListener by
 * adapter position; it does not bind any data itself.
 */
package com.elvitia.mylibrary.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ItemClickListener;

import com.elvitia.mylibrary.databinding.ItemSearchRecBinding;

import app.clicks.DoubleClickUtil;

public class SearchRexHolder extends RecyclerView.ViewHolder {
    public ItemSearchRecBinding binding;

    public SearchRexHolder(@NonNull ItemSearchRecBinding viewBinding, ItemClickListener listener) {
        super(viewBinding.getRoot());
        binding = viewBinding;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Fast repeat taps are dropped first; a null listener, or NO_POSITION while the
                // item is being removed or a layout is pending, also skips the callback.
                int pos = getAbsoluteAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(pos);
                }
            }
        });
    }
}
