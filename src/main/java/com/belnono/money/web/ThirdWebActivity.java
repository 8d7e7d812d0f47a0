/*
 * Hosts a WebFragment under a title bar built by TopTitleContentActivity, with the activity extras
 * passed on as fragment arguments. The back area steps back through web history, the left icon
 * closes the activity at once, and the right icon, always shown, asks the fragment to share the
 * page. Configuration, finish and activity-result handling match the full-screen variant: uiMode
 * bits 0x30 are cleared below API 25, the window is emptied before finishing, and results are
 * forwarded to the web view's chooser.
 */
package com.belnono.money.web;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.belnono.base.lib.BaseFragment;
import com.belnono.common.config.common.TopTitleContentActivity;
import com.belnono.money.web.webview.ProgressWebView;

public class ThirdWebActivity extends TopTitleContentActivity<WebFragment> {


    @Override
    public void setupViews() {
        // navigateBack finishes the activity only once no history step is left, which is how this
        // differs from the left icon.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeFragment == null) {
                    return;
                }
                if (homeFragment instanceof WebFragment) {
                    ((WebFragment) homeFragment).navigateBack();
                }
            }
        });

        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The icon is made visible on every setup; its click casts homeFragment without a type
        // check, relying on createHomeFragment having produced a WebFragment.
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WebFragment) homeFragment).shareContent();
            }
        });

    }

    @Override
    public void setupData() {
        super.setupData();
    }

    @Override
    public BaseFragment createHomeFragment() {
        return WebFragment.newInstance(getExtras());
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (Build.VERSION.SDK_INT < 25) {
            overrideConfiguration.uiMode &= ~0x30;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void finish() {
        try {
            ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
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
        // Results reach the web view only after super has run, and only when the view exists.
        if (homeFragment instanceof WebFragment) {
            ProgressWebView webView = ((WebFragment) homeFragment).getWebView();
            if (webView != null) {
                webView.onChooserDataResult(requestCode, resultCode, data);
            }
        }
    }
}
