/*
 * Shows one picture choice in a square cell, loaded into either the main or the element image
 * view, with a check box that reflects its select flag. A tap only reports the adapter position to
 * the listener and changes no state here.
 */
package com.elvitia.diy.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ScreenUtil;

import com.elvitia.basecore.ui.feed.FeedImageBean;
import com.elvitia.mylibrary.databinding.ItemSelectDiyPicBinding;

import app.dialog.success.OnItemClickListener;

import app.common.DensityUtils;
import app.common.ImageLoader2;

import app.clicks.DoubleClickUtil;

public class SelectDiyPicHolder extends RecyclerView.ViewHolder {

    public ItemSelectDiyPicBinding binding;

    public SelectDiyPicHolder(@NonNull ItemSelectDiyPicBinding binding, OnItemClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (listener != null) {
                    // No selection changes here; the listener decides what a tap means.
                    listener.onItemClick(getAbsoluteAdapterPosition());
                }
            }
        });
        ViewGroup.LayoutParams layoutParams = binding.flContainer.getLayoutParams();
        int screenWidth = ScreenUtil.getScreenWidth2(binding.getRoot().getContext());
        // The cell side is (screen width - dp2px(60)) / 3, for example (1080 - 180) / 3 = 300px.
        layoutParams.height = layoutParams.width = (screenWidth - DensityUtils.dp2px(60.0F)) / 3;
    }

    /**
     * isMainData picks which image view is made visible and loaded. A null bean leaves the image
     * unloaded and the check box unselected.
     */
    public void bindData(boolean isMainData, FeedImageBean databean) {
        if (isMainData) {
            binding.ivMain.setVisibility(View.VISIBLE);
            if (databean != null) {
                ImageLoader2.loadUrlDefault(itemView.getContext(), databean.getUrl(), binding.ivMain);
            }
        } else {
            binding.ivElement.setVisibility(View.VISIBLE);
            if (databean != null) {
                ImageLoader2.loadUrlDefault(itemView.getContext(), databean.getUrl(), binding.ivElement);
            }
        }
        binding.cb.setSelected(databean != null && databean.isSelect());
    }
}
