/*
 * A retry overlay that inflates its own layout, shows a tip message with a retry area, and
 * forwards taps on that area to a RetryListener. Visibility depends on the listener: hide and
 * showRetryTips change nothing until setIRetryListener has supplied one, so callers must set the
 * listener first. showRetry delegates to showRetryTips with an empty tip, which falls back to a
 * default string.
 */
package com.elvitia.feedbase.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvitia.feedbase.R;

import app.clicks.DoubleClickUtil;

public class CornucopiaPlayRetryView extends FrameLayout implements View.OnClickListener {

    public TextView tipsView;
    public ViewGroup retryContainer;

    public RetryListener retryListener;

    public CornucopiaPlayRetryView(Context context) {
        super(context);
        initView(context);
    }

    public CornucopiaPlayRetryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setIRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void hide() {
        if (retryListener != null) {
            setVisibility(GONE);
        }
    }

    public final void initView(Context context) {
        // attachToRoot true adds the layout's views under this FrameLayout, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_cornucopia_play_retry_view, this, true);
        tipsView = findViewById(R.id.tips);
        retryContainer = findViewById(R.id.retry_container);
        retryContainer.setOnClickListener(this);
    }

    public void showRetry(boolean isNetWorkError) {
        showRetryTips(isNetWorkError, "");
    }

    public void showRetryTips(boolean isNetWorkError, String retryTips) {
        if (retryListener != null) {
            // A network error always shows the network_error string and replaces any tip passed
            // in; otherwise an empty or null tip falls back to noah_tip_retry_video.
            if (isNetWorkError) {
                retryTips = getResources().getString(R.string.network_error);
            } else if (TextUtils.isEmpty(retryTips)) {
                retryTips = getResources().getString(R.string.noah_tip_retry_video);
            }
            tipsView.setText(retryTips);
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Taps that DoubleClickUtil.isFastDoubleClick flags are dropped before they reach the
        // listener.
        if (DoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        if (retryListener == null) {
            return;
        }
        if (view.getId() == R.id.retry_container) {
            retryListener.onRetry();
        }
    }

    public interface RetryListener {
        void onRetry();
    }
}
