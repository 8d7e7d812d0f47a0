package com.velrelor.shanhai.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvitia.h5.WebViewFragment;

/**
 * Screen of /app/web: shows one page in a WebViewFragment. The url comes in "web_url" (the app's
 * own links) or "url" (the scanner and the route table); "isHideNavBar" hides the title bar.
 */
@Route(path = "/app/web")
public class WebContainerActivity extends AppCompatActivity {

    public static final String KEY_WEB_URL = "web_url";
    public static final String KEY_URL = "url";
    public static final String KEY_HIDE_NAV_BAR = "isHideNavBar";

    public WebViewFragment webFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);

        String url = getIntent().getStringExtra(KEY_WEB_URL);
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra(KEY_URL);
        }
        boolean hideNavBar = getIntent().getBooleanExtra(KEY_HIDE_NAV_BAR, false);
        webFragment = WebViewFragment.newInstance(url, hideNavBar);
        getSupportFragmentManager().beginTransaction().replace(container.getId(), webFragment).commitNow();
    }

    @Override
    public void onBackPressed() {
        // Goes back in the page's history first; the fragment finishes this screen when there is
        // none.
        if (webFragment != null && webFragment.isAdded()) {
            webFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
