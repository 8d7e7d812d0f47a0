/*
 * FrameLayout for one main tab that inflates its item layout into itself and passes its selected
 * state on to the tab name text.
 */
package com.velrelor.shanhai.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrelor.shanhai.databinding.LayoutMainTabItemNewBinding;

public class MainTabViewNew extends FrameLayout {
    private LayoutMainTabItemNewBinding binding;

    public MainTabViewNew(@NonNull Context context) {
        // Every constructor chains to the three-argument one, so initView runs exactly once
        // whichever constructor is called.
        this(context, null);
    }

    public MainTabViewNew(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public MainTabViewNew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        // attachToRoot is true, so the inflated layout is added as a child of this view and
        // binding is ready before setSelected can use it.
        binding = LayoutMainTabItemNewBinding
                .inflate(LayoutInflater.from(getContext()),this,true);
    }


    @Override
    public void setSelected(boolean selected) {
        // Keeps tvTabName's selected state matching the tab.
        super.setSelected(selected);
        binding.tvTabName.setSelected(selected);
    }
}
