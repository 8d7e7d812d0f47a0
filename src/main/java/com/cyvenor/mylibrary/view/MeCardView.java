/*
 * Shows a titled card whose sub-items sit in a four-column vertical grid, filled from an
 * ItemCardBean through setData.
 */
package com.cyvenor.mylibrary.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.basecore.model.ItemCardBean;
import com.cyvenor.mainme.databinding.ViewMeCardBinding;
import com.cyvenor.mylibrary.adapter.MeItemAdapter;

import lib.base.core.util.DensityUtils;

/**
 * 描述: 卡片模板
 */


public class MeCardView extends FrameLayout {
    private ViewMeCardBinding binding;

    public MeCardView(@NonNull Context context) {
        this(context, null);
    }

    public MeCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates with attach set to true, so the layout's root becomes a child of this
        // FrameLayout.
        binding = ViewMeCardBinding.inflate(LayoutInflater.from(getContext()), this, true);
        //初始化RecyclerView网格布局
        binding.rv.setLayoutManager(new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));
        binding.rv.addItemDecoration(new ItemSpacingDecoration());
        // Here -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, set on the view itself so
        // it fills the parent's width when it is added in code.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    }

    public void setData(ItemCardBean itemCardBean) {
        binding.tvTitle.setText(itemCardBean.getTitle());
        // Each call builds a new adapter, which replaces the previous list instead of updating it.
        binding.rv.setAdapter(new MeItemAdapter(itemCardBean.getSubContents()));
    }

    /**
     * Adds 15dp above every item, including items in the first row, and adds no horizontal
     * spacing.
     */
    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            // 每行有4个item, 每个item之间都添加了上距离
            outRect.top = DensityUtils.dp2px(15.0F);

        }
    }
}
