package com.belnono.common.config.security;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.belnono.common.config.ConfigActivity;

/** A wallet screen that shows secrets: the system may not capture or record it. */
public abstract class SecurityConfigActivity extends ConfigActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
    }

    /** The page's name in the tracked events: the screen's channel. */
    public String getPageName() {
        return getChannel();
    }

    public String getEventContext() {
        return getTrackContext();
    }

    /** The back button of the title bar was tapped; the screen is finished after this. */
    public void onTopBackClick() {
    }
}
