package com.belnono.common.config;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belnono.base.lib.BaseActivity;

/**
 * A wallet screen: it shows getLayoutId, then builds its views (initViews, initView, setupViews),
 * wires them (initEvents, initListeners) and loads its data (initData, setupData). The values it
 * was opened with are its bundle; the tracking hooks answer "" until a screen names its own.
 */
public abstract class ConfigActivity extends BaseActivity {
    public ProgressDialog loadingDialog;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Views are bound first, then the screen's content and detector, then listeners, then data.
        initViews();
        initView();
        setupViews();
        initContent();
        initDetector();
        initEvents();
        initListeners();
        initData();
        setupData();
    }

    public void initViews() {
    }

    public void initView() {
    }

    public void setupViews() {
    }

    public void initContent() {
    }

    public void initDetector() {
    }

    public void initEvents() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    public void setupData() {
    }

    /** The screen's version in the tracked events; "" until a screen names it. */
    public String getVersion() {
        return "";
    }

    /** The extras the screen was opened with, or null. */
    /**
     * The screen's arguments: the intent's extras, and the query parameters of the scheme URL
     * (SchemeManager) that opened it.
     */
    public Bundle getBundle() {
        if (getIntent() == null) {
            return null;
        }
        Bundle bundle = getIntent().getExtras();
        android.net.Uri data = getIntent().getData();
        if (data != null && data.isHierarchical() && !data.getQueryParameterNames().isEmpty()) {
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            for (String key : data.getQueryParameterNames()) {
                bundle.putString(key, data.getQueryParameter(key));
            }
        }
        return bundle;
    }

    public Bundle getExtras() {
        return getBundle();
    }

    public String getChannel() {
        return "";
    }

    public String getPageCode() {
        return "";
    }

    /** Who the screen's tracked events are about (the user id); "" until a screen names it. */
    public String getTrackContext() {
        return "";
    }

    /** The back button of the title bar was tapped; the screen is finished after this. */
    public void onBackClick() {
    }

    /** Shows a waiting dialog with the message; a second call only changes the message. */
    public void showDialog(String message) {
        // Callers may be on a worker thread (the scan screens' upload): the dialog is shown on the
        // UI thread.
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(this);
                loadingDialog.setCancelable(false);
            }
            loadingDialog.setMessage(message);
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        });
    }

    public void dismissDialog() {
        // Posted behind any pending show, so a dismiss from a worker thread is not skipped.
        runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }

    /** The reload button of an error page was tapped. */
    public void onReloadClick() {
    }

    /**
     * The root of the layout that getLayoutId set.
     */
    public android.view.View getContentView() {
        android.view.ViewGroup content = findViewById(android.R.id.content);
        return content.getChildCount() > 0 ? content.getChildAt(0) : content;
    }
}
