/*
 * Extends SmartRefreshLayout's two-level header, setting its floor duration to 300 ms and exposing
 * the inherited header height.
 */
package com.elvitia.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.scwang.smart.refresh.header.TwoLevelHeader;

public class MineTwoLevelHeader extends TwoLevelHeader {
    public MineTwoLevelHeader(Context context) {
        this(context, null);
    }

    public MineTwoLevelHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
    }

    public final void initHeader(Context context) {
        // This runs from the two-argument constructor, which the one-argument constructor also
        // reaches.
        setFloorDuration(300);

    }


    /**
     * Returns the protected header height field inherited from the parent class.
     */
    public int getHeaderHeight(){
        return mHeaderHeight;
    }
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }
}
