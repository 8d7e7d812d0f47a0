/*
 * Header bar for the share panel built from layout_share_top_view and inflated into this
 * RelativeLayout. Every constructor runs initView, which registers this view as the click listener
 * of both the share icon and the close view. Only a click on v_close is forwarded, to the
 * CloseListener set through setOnCloseListener, and clicks that ClickUtils.isFastClick flags are
 * dropped.
 */
package com.cyvenor.share.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.cyvenor.share.R;

import lib.app.common.util.ClickUtils;

public class ShareTopView extends RelativeLayout implements View.OnClickListener {

    public ShareTopView(Context context) {
        super(context);
        initView(context);
    }

    public ShareTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShareTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates with this as the root and attaches, so the layout's children become direct
        // children of this view.
        inflate(context, R.layout.layout_share_top_view, this);
        findViewById(R.id.icon_share_top).setOnClickListener(this);
        findViewById(R.id.v_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // A click on icon_share_top passes the fast-click check but triggers nothing further here.
        if (v.getId() == R.id.v_close) {
            if (null != closeListener) {
                closeListener.onClose(v);
            }
        }
    }

    /**
     * Read on each click, so it may be set or replaced at any time after construction.
     */
    private CloseListener closeListener;

    public void setOnCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    public interface CloseListener {
        void onClose(View v);
    }
}
