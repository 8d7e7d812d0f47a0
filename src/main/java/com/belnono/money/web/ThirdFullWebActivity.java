/*
 * Shows a WebFragment full screen with no title bar, passing the activity's extras to it as
 * fragment arguments. Below API level 25 it clears bits 0x30 of the override uiMode. It empties
 * the window before finishing, and it hands activity results to the fragment's web view so a
 * pending file chooser can receive its data.
 */
package com.belnono.money.web;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.belnono.base.lib.BaseFragment;
import com.belnono.common.config.common.ContentActivity;
import com.belnono.money.web.webview.ProgressWebView;
import com.belnono.pay.R;

public class ThirdFullWebActivity extends ContentActivity<BaseFragment> {


    @Override
    public void setupViews() {
    }

    @Override
    public void setupData() {
    }

    @Override
    public BaseFragment createHomeFragment() {
        return WebFragment.newInstance(getExtras());
    }

    @Override
    public int getContainerId() {
        return R.id.fragment_content;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mangli_activity_no_title_content;
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Only devices below API 25 have these uiMode bits cleared; newer ones get the
        // configuration unchanged.
        if (Build.VERSION.SDK_INT < 25) {
            overrideConfiguration.uiMode &= ~0x30;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }


    @Override
    public void finish() {
        try {
            ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
            // Views are removed before super.finish; an exception from either is printed and not
            // rethrown.
            rootView.removeAllViews();
            super.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (homeFragment == null) {
            return;
        }
        // Any other fragment type gets no forwarding here.
        if (homeFragment instanceof WebFragment) {
            ProgressWebView webView = ((WebFragment) homeFragment).getWebView();
            if (webView != null) {
                webView.onChooserDataResult(requestCode, resultCode, data);
            }
        }
    }

}
