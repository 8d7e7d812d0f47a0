package com.elvitia.basecore.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import wd.d_2;

import xd.b_2;

/**
 * Header with no content; it differs from SimpleComponent only by setting b to b_2.d at
 * construction.
 */
public class EmptyTwoLevelHeader extends SimpleComponent implements d_2 {
    public static final String TAG = "EmptyTwoLevelHeader";

    public EmptyTwoLevelHeader(Context context) {
        this(context, null);
    }

    public EmptyTwoLevelHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyTwoLevelHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.b = b_2.d;
    }
}
