/*
 * Fills a header row of thumbnails and turns its first two entries into links. bind() loads the
 * same fixed image into every child of llTitle and then gives the first and second children
 * listeners that open two collection pages, each guarded against fast double clicks.
 */
package com.elvitia.basecore.ui.feed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.DoubleClickUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.databinding.ItemMultiPicBinding;

import app.common.ImageLoader2;

public class MultiPicHolder extends RecyclerView.ViewHolder{

    public ItemMultiPicBinding binding;
    public MultiPicHolder(@NonNull ItemMultiPicBinding viewBinding) {
        super(viewBinding.getRoot());
        this.binding = viewBinding;
    }


    public void bind(){
        // 遍历 llTitle 里面的 ImageView，逐个加载图片
        int childCount = binding.llTitle.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Every child of llTitle must be an ImageView, or this cast throws.
            ImageView childAt = (ImageView) binding.llTitle.getChildAt(i);
            ImageLoader2.loadUrl(itemView.getContext(), "https://images.example/feed/after.jpg", childAt);
        }
        // 给第一个头部添加一个点击后跳转另一个 Activity 的逻辑
        binding.llTitle.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                ARouter.getInstance().build("/collection/antique_diy").navigation();
            }
        });
        binding.llTitle.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                ARouter.getInstance().build("/collection/select_diy").navigation();
            }
        });



    }
}
