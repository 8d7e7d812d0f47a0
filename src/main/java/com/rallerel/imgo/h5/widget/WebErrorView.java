/*
 * Shows an error screen for a web page and tells an optional listener when the retry view is
 * tapped. The constructor inflates the layout into this view and then sends clicks on both the
 * root layout and the retry view to onClick. onClick drops rapid repeat taps before acting.
 * destroy clears the listener and removes both click handlers.
 */
package com.rallerel.imgo.h5.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rallerel.imgo.mgwebview.R;

import common.widget.click.util.FastClickUtil;
import app.clicks.DoubleClickUtil;
import app.lifecycle2.Destroyable;

public class WebErrorView extends RelativeLayout implements Destroyable, View.OnClickListener {

    private View rootLayout;
    private TextView retryButton;
    public interface OnWebErrorListener {
        void onRetry();
    }

    @Nullable
    public OnWebErrorListener listener;

    public WebErrorView(Context context) {
        this(context, null);
    }

    public WebErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated before initViews runs, because findViewById searches the
     * children that inflate adds here.
     */
    public WebErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        initViews(context, attrs);
    }

    public void initViews(Context context, AttributeSet attrs) {
        rootLayout =findViewById(R.id.rootLayout);
        retryButton = (TextView) findViewById(R.id.web_error_retry);
        rootLayout.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    /**
     * An override changes which layout is inflated. That layout must still contain the rootLayout
     * and web_error_retry ids, or initViews throws when it sets the click listeners.
     */
    public int getLayoutId() {
        return R.layout.web_error_view;
    }

    @Override
    public void destroy() {
        listener = null;
        if (retryButton !=null) {
            rootLayout.setOnClickListener(null);
            retryButton.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that DoubleClickUtil flags as a fast repeat are dropped before any dispatch.
        if (DoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        final int viewId = v.getId();
        if (viewId == R.id.web_error_retry) {
            if (listener !=null) {
                listener.onRetry();
            }
        } else if (viewId == R.id.rootLayout) {
        }

    }

    public void setOnWebErrorListener(OnWebErrorListener listener) {
        this.listener = listener;
    }
}
