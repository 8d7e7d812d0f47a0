package com.belnono.base.lib;

import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the wallet's screens: the log tag and the screen's handler. */
public abstract class BaseActivity extends AppCompatActivity {
    public static final String TAG = "MangliActivity";
    public Handler handler;

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
