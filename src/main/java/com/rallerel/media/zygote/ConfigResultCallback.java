/*
 * Handles a config result. When both key and payload are non-empty and the key is the union-data
 * config key, it reparses NetPlayConfigV3 from the context, stamps MgPlayerSDKStarter's success
 * time and clears the starter's requesting flag.
 */
package com.rallerel.media.zygote;

import android.content.Context;

import com.rallerel.media.config.NetPlayConfigV3;
import com.rallerel.media.utils.StringUtil;

import app.callback4.ResultCallback;

public class ConfigResultCallback implements ResultCallback {

    public final MgPlayerSDKStarter starter;
    public final Context context;

    public ConfigResultCallback(MgPlayerSDKStarter starter, Context context) {
        this.starter = starter;
        this.context = context;
    }

    @Override
    public void onResultCb(String key, int tag, String jsonStr) {
        // An empty key or payload returns early, so isConfigRequesting stays as it was.
        if (StringUtil.isEmpty(key) || StringUtil.isEmpty(jsonStr)) {
            return;
        }

        if (key.equals("CONFIG_UNION_DATA_KEY_TYPE")) {
            NetPlayConfigV3.parseToNetPlayConfigV3(context);
            MgPlayerSDKStarter.lastRequestConfigSuccessTime = System.currentTimeMillis();
            starter.isConfigRequesting = false;
        }
    }
}
