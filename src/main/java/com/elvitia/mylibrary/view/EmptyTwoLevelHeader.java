package com.elvitia.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import wd.d_2;

import xd.b_2;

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
        // The chained constructors all end here, so b is set whichever constructor inflation
        // calls.
        b = b_2.d;
    }

}
