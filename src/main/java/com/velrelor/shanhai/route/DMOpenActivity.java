/*
 * A transparent activity that takes the link it was launched with, resolves it through
 * DeepLinkRouter and opens the matching route through ARouter, then finishes itself. If the
 * resolved link carries a "from" query parameter, it is stored in ReportParams before navigation.
 * The fixed blank link is resolved and reported but not opened. onCreate runs the routing and then
 * registers a receiver, so a later ACTION_FINISH broadcast also closes the activity.
 */
package com.velrelor.shanhai.route;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrelor.shanhai.R;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.report.ReportParams;

import app.util.Logger;

import app.common.DeepLinkRouter;

public class DMOpenActivity extends Activity {

    public static final String ACTION_FINISH = "action_dm_finish";
    public static final String TAG = "DMOpenActivity";

    /**
     * 解析外部传入的链接并跳转，随后关闭自身
     */
    public final void routeFromIntent(){
        // A missing intent is treated like an empty link, so the method skips straight to
        // finish().
        String dataString = getIntent() != null ? getIntent().getDataString() : "";
        Logger.log(TAG, "dataString:" + dataString);
        if (!TextUtils.isEmpty(dataString)) {
            Uri uri = DeepLinkRouter.resolve(dataString);
            String from = uri.getQueryParameter("from");
            if (!TextUtils.isEmpty(from)) {
                ReportParams.from = from;
            }
            // 空白链接不跳转
            if (!uri.equals(Uri.parse("dm://blank/blank/blank"))) {
                // Set before navigation so the opened page knows it was entered from outside and
                // should return to the main screen when it finishes.
                BaseActivity.returnToMainOnFinish = true;
                ARouter.getInstance()
                    .build(uri)
                    .withBoolean("is_from_outside", true)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation(this);
                Log.i(TAG, "isOpenFromOutside");
            }
        }
        // Runs on every path (empty link, blank link or navigated), so this activity never stays
        // on screen.
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate so that the activity window is created
        // transparent.
        setTheme(R.style.MGTransparentTheme);
        super.onCreate(savedInstanceState);

        routeFromIntent();

        registerReceiver(new FinishReceiver(), new IntentFilter(ACTION_FINISH));
    }

    public class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_FINISH)) {
                Log.i(TAG, "ACTION_FINISH");
                finish();
            }
        }
    }
}
