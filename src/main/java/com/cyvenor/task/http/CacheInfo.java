package com.cyvenor.task.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import okhttp3.CacheControl;
import okhttp3.Headers;
import com.velrelor.task.http.HttpResponseObject;

public class CacheInfo {
    public Headers mHeaders;
    public long expireTime;
    public boolean isCacheValid;
    public HttpResponseObject mResponseObject;
    public String lastModifiedString;

    public CacheInfo(Headers header,HttpResponseObject responseObject) {
        mResponseObject  = responseObject;
        parseHeaders(header);
    }

    /**
     * This must be called to update isCacheValid. The constructor sets expireTime but leaves
     * isCacheValid false.
     */
    public void refreshValidity(){
        long disTime = expireTime - System.currentTimeMillis();
        isCacheValid = disTime > 0;
    }

    /**
     * parse headers and update expire time
     * @param headers responseHeaders
     */

    public void parseHeaders(@NonNull Headers headers){
        mHeaders = headers;
        String expireHeader = headers.get("Last-Modified");
        String cacheHeader = headers.get("Cache-Control");
        boolean hasMaxAge = !TextUtils.isEmpty(cacheHeader)&&cacheHeader.contains("max-age");
        CacheControl cacheControl = CacheControl.parse(headers);
        // A response without this value keeps the previous lastModifiedString.
        if(expireHeader!=null){
            lastModifiedString = expireHeader;
        }
        // With no "max-age" in Cache-Control and maxAgeSeconds() zero or less, expiry is 30 seconds from now.
        // Otherwise maxAgeSeconds() times 1000 is added to the millisecond clock, e.g. 60 gives now + 60000.
        if(!hasMaxAge&&cacheControl.maxAgeSeconds()<=0){
            //文件30s内不会更新
            expireTime =  System.currentTimeMillis() +30 * 1000;
        }else{
            expireTime =  System.currentTimeMillis()+cacheControl.maxAgeSeconds() * 1000L;
        }
    }
}
