/*
 * Lazily created singleton whose init passes the application and app id to
 * MLAPIFactory.createMLAPI. It returns quietly on a null application or an empty id, and prints
 * any exception instead of throwing it.
 */
package com.belnono;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.belnono.openapi.MLAPIFactory;

public class MangLiManager {

    private Context mContext;
    private static MangLiManager mInstance;

    public static MangLiManager getInstance() {
        if (mInstance == null) {
            mInstance = new MangLiManager();
        }
        return mInstance;
    }

    public void init(Application context, String APP_ID) {
        if (context == null) {
            return;
        }

        try {
            if (TextUtils.isEmpty(APP_ID)) {
                return;
            }
            MLAPIFactory.createMLAPI(context, APP_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
