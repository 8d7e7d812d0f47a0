/*
 * Displays a titled card whose items fill a vertical grid four columns wide. The constructor
 * inflates the binding into this frame, sets up the grid, adds a spacing decoration and gives the
 * card full-width, wrap-content params. setData sets the title and attaches a new adapter built
 * from the card's sub-contents. The decoration gives every item a 15dp top gap.
 */
package com.elvitia.mylibrary.view;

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

import com.elvitia.basecore.model.ItemCardBean;
import com.elvitia.mainme.databinding.ViewMeCardBinding;
import com.elvitia.mylibrary.adapter.MeItemAdapter;

import app.common.DensityUtils;

public class MeCardView extends FrameLayout {
    public ViewMeCardBinding binding;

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

    public final void initView() {
        // Passing true attaches the inflated root directly to this FrameLayout.
        binding = ViewMeCardBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.rv.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        binding.rv.addItemDecoration(new GridSpacingDecoration());
        // These params are used when a parent adds the card without giving params of its own.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * cardBean must not be null, because its getters are called without a check.
     */
    public void setData(ItemCardBean cardBean) {
        binding.tvTitle.setText(cardBean.getTitle());
        // A new adapter is created on every call and replaces any earlier one.
        binding.rv.setAdapter(new MeItemAdapter(cardBean.getSubContents()));
    }

    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            // Every cell, including those in the first row, gets the 15dp top offset. The other
            // three sides keep the values left by super, which are zero by default.
            outRect.top = DensityUtils.dp(15f);
        }
    }
}
