/*
 * Shows one web page in its own activity. The title and URL come from the launching intent's
 * extras. The title goes into a bar and an ImgoWebView filling the container loads the URL. The
 * back icon finishes the activity, and onDestroy destroys the web view.
 */
package com.velrelor.shanhai.guide;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.clicks.DoubleClickUtil;

import com.velrelor.shanhai.R;
import com.elvitia.h5.ImgoWebView;
import com.elvitia.h5.jsbridge.ImgoWebJavascriptImpl;

public class PureWebActivity extends AppCompatActivity{

    /**
     * Extra keys that launchers such as PrivacyAgreeHelper use to pass the page title and URL.
     */
    public static final String EXTRA_TITLE = "ex_key_title";
    public static final String EXTRA_URL = "ex_key_url";

    @Nullable
    public ImgoWebView webView;


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pure_web);

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String url = getIntent().getStringExtra(EXTRA_URL);

        FrameLayout container = findViewById(R.id.webView_container);
        TextView titleBar = findViewById(R.id.titleBar);
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });

        // Any failure setting the title or creating or loading the web view is printed and
        // swallowed, leaving only the bar and back button.
        try {
            titleBar.setText(title);

            webView = new ImgoWebView(this, new ImgoWebJavascriptImpl() {
            });
            // -1 is MATCH_PARENT for both width and height, so the page fills the container.
            container.addView(webView, -1, -1);
            webView.loadUrl(url);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        try {
            if (webView != null) {
                // Destroyed before super.onDestroy, and the field is nulled so a repeated call
                // skips it.
                webView.destroy();
                webView = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
