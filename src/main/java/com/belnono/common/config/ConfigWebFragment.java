package com.belnono.common.config;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.belnono.common.refreshlayout.BGARefreshLayout;

/**
 * A wallet page that holds a pull-to-refresh layout. A refresh ends when the page sends message
 * 256 to refreshHandler (with loadFlag set once the content has loaded).
 */
public abstract class ConfigWebFragment<V extends View> extends ConfigFragment<V>
        implements BGARefreshLayout.BGARefreshLayoutDelegate {
    public static final int MSG_END_REFRESH = 256;

    public BGARefreshLayout refreshLayout;
    public Handler refreshHandler;
    public boolean loadFlag;

    @Override
    public void initView() {
        refreshHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_END_REFRESH && refreshLayout != null) {
                    refreshLayout.endRefreshing();
                    refreshLayout.endLoadingMore();
                }
            }
        };
    }

    @Override
    public void initListener() {
        if (refreshLayout != null) {
            refreshLayout.setDelegate(this);
        }
        initListeners();
    }

    public void initListeners() {
    }

    /** A key reached the page; true when the page used it. */
    public boolean onKeyDown(KeyEvent event) {
        return false;
    }

    /** The page's parameters in the tracked events, as JSON. */
    public String getParamsJson() {
        return "{}";
    }

    public String getPageType() {
        return "native";
    }

    @Override
    public void onRefresh(BGARefreshLayout refreshLayout) {
        loadFlag = false;
    }

    @Override
    public boolean onLoadMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }
}
