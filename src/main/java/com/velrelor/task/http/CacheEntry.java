package com.velrelor.task.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import okhttp3.a0_2;
import okhttp3.f_2;

public class CacheEntry {
    public HttpResponseObject result;
    public a0_2 response;
    public String lastModified;
    public long expireTime;
    public boolean fresh;

    /**
     * fresh stays false until refreshFreshness is called.
     */
    public CacheEntry(a0_2 response, HttpResponseObject result) {
        this.result = result;
        updateFromResponse(response);
    }

    public void refreshFreshness() {
        fresh = (expireTime - System.currentTimeMillis()) > 0;
    }

    /**
     * A null last keeps the earlier lastModified. e() is scaled by 1000, so 120 gives now + 120000
     * ms. If max-age is present and e() is 0, the entry expires at once.
     */
    public void updateFromResponse(@NonNull a0_2 response) {
        this.response = response;
        String last = response.d("Last-Modified");
        String control = response.d("Cache-Control");
        boolean hasMaxAge = false;
        if (!TextUtils.isEmpty(control) && control.contains("max-age")) {
            hasMaxAge = true;
        }
        f_2 headCache = f_2.m(response);
        if (last != null) {
            lastModified = last;
        }
        // 未指定max-age时默认30秒后过期
        if (hasMaxAge || headCache.e() != 0) {
            expireTime = System.currentTimeMillis() + (headCache.e() * 1000L);
        } else {
            expireTime = System.currentTimeMillis() + 30 * 1000;
        }
    }
}
