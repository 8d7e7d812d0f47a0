/*
 * Adds a debug-panel entry that writes the "beta_verify_succ" flag as true to preferences and then
 * kills the app's own process one second later, so the new flag is read only on the next launch.
 * At app init it copies ApiConfig.debugEnabled into the "sp_domain_change" preference, so that
 * preference follows the current build setting on every start.
 */
package com.velrelor.shanhai;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.doraemonkit.kit.AbstractKit;

import app.api.ApiConfig;
import app.util.PrefsStore;

public class DomainChangeKit extends AbstractKit {

    @Override
    public int getIcon() {
        return R.mipmap.kit_domain_change;
    }

    @Override
    public int getName() {
        return R.string.kit_domain_change;
    }

    @Override
    public boolean onClickWithReturn(@NonNull Activity activity) {
        PrefsStore.put("", "beta_verify_succ", true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, 1000);
        return super.onClickWithReturn(activity);
    }

    @Override
    public void onAppInit(@Nullable Context context) {
        PrefsStore.putBoolean("", "sp_domain_change", ApiConfig.debugEnabled);
    }
}
