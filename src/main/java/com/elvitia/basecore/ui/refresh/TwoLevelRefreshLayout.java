/*
 * A SmartRefreshLayout whose setRefreshHeader removes the current header view, stores the given
 * header, resets the header flags, and attaches the header's view as the first child using chosen
 * layout params.
 */
package com.elvitia.basecore.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.DimensionStatus;

public class TwoLevelRefreshLayout extends SmartRefreshLayout {

    public TwoLevelRefreshLayout(Context context) {
        super(context);
    }

    public TwoLevelRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header, int width, int height) {
        if (mRefreshHeader != null) {
            // The previous header's view is removed first, so only one header stays attached.
            super.removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        // Resets the header background colour, stops passing touch events to the header during a
        // refresh, and sets the height status to DefaultUnNotify.
        mHeaderBackgroundColor = 0;
        mHeaderNeedTouchEventWhenRefreshing = false;
        mHeaderHeightStatus = DimensionStatus.DefaultUnNotify;

        // A size of 0 falls back to full width and content height.
        if (width == 0) {
            width = LayoutParams.MATCH_PARENT;
        }
        if (height == 0) {
            height = LayoutParams.WRAP_CONTENT;
        }
        LayoutParams layoutParams = new LayoutParams(width, height);
        ViewGroup.LayoutParams lpHeader = header.getView().getLayoutParams();
        // Layout params already on the header view take precedence over width and height, but only
        // when they are this layout's own type.
        if (lpHeader instanceof LayoutParams) {
            layoutParams = (LayoutParams) lpHeader;
        }
        // Index 0 makes the header the first child.
        super.addView(mRefreshHeader.getView(), 0, layoutParams);

        // Returns the layout so that calls can be chained.
        return this;
    }
}
