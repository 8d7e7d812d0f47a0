/*
 * Shows a retry panel for a video play failure: an error tip text plus a tappable retry area,
 * inflated into this FrameLayout. Showing, hiding and tap handling all do nothing until a
 * RetryListener has been set through setIRetryListener. A tap on the retry area reaches the
 * listener's onRetry, after a fast-click check.
 */
package com.cyvenor.feedbase.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvenor.feedbase.R;

import lib.app.base.util.ClickUtils;

public class CornucopiaPlayRetryView extends FrameLayout implements View.OnClickListener {

    private ViewGroup retryContainer;
    private TextView tipsView;

    private RetryListener retryListener;

    public CornucopiaPlayRetryView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Both constructors call this. The inflated layout is attached to this view, and the retry
     * container is the only child registered as a click target.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_cornucopia_play_retry_view, this, true);

        tipsView = this.findViewById(R.id.tips);
        retryContainer = this.findViewById(R.id.retry_container);

        retryContainer.setOnClickListener(this);
    }

    /**
     * With no listener set, the view keeps its current visibility.
     */
    public void hide(){
        if (retryListener != null)
            setVisibility(GONE);
    }

    public void showError(boolean isNetWorkError) {
        showErrorMessage(isNetWorkError, "");
    }

    /**
     * Picks the tip text. A network error always gets the network string, whatever errorMsg is.
     * Otherwise an empty or null message falls back to the retry tip, and any other text, such as
     * "Timeout", is shown as given. Without a listener the view is left unchanged.
     */
    public void showErrorMessage(boolean isNetWorkError, String errorMsg) {
        if (retryListener == null) {
            return;
        }
        String convertedErrorMsg = errorMsg;
        if (isNetWorkError) {
            convertedErrorMsg = getResources().getString(R.string.network_error);
        } else if (TextUtils.isEmpty(errorMsg)) {
            convertedErrorMsg = getResources().getString(R.string.noah_tip_retry_video);
        }
        tipsView.setText(convertedErrorMsg);
        setVisibility(VISIBLE);
    }


    @Override
    public void onClick(View v) {
        // Taps that ClickUtils reports as too fast are dropped before any retry is triggered.
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (retryListener == null) {
            return;
        }

        // 点击【重试】
        if (v.getId() == R.id.retry_container) {
            retryListener.onRetry();
            return;
        }
    }

    public void setIRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    //事件接口
    public interface RetryListener {
        void onRetry();
    }

    /**
     * Constructor used when the view is declared in a layout file.
     */
    public CornucopiaPlayRetryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
}
