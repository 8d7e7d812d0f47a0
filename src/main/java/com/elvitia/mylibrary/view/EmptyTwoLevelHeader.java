/*
 * Empty pull-to-refresh header for the SmartRefreshLayout library. It adds no views of its own,
 * declares itself a RefreshHeader, and sets its spinner style to Translate, so the layout can use
 * it as a header that shows nothing.
 */
package com.elvitia.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class EmptyTwoLevelHeader extends SimpleComponent implements RefreshHeader {

    public static final String TAG = "EmptyTwoLevelHeader";

    public EmptyTwoLevelHeader(Context context) {
        this(context, null);
    }

    public EmptyTwoLevelHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyTwoLevelHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The chained constructors all end here, so mSpinnerStyle is set whichever constructor inflation
        // calls.
        mSpinnerStyle = SpinnerStyle.Translate;
    }

}
