/*
 * Starts asynchronous uploads of local files to one bucket through an OSS client. Each upload
 * request has CRC64 checking enabled. When a callback URL has been set, a server callback
 * parameter is attached as well. The client, bucket and callback URL can all be replaced through
 * setters between uploads.
 */
package com.elvitia.basecore.upload;

import android.util.Log;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.HashMap;

/**
 * 封装阿里的oss请求sdk<br/>
 */
public class OssService {
    public OSS oss;
    private String bucketName;
    private String callbackUrl;
    private static String resumableObjectKey = "resumableObject";

    public OssService(OSS oss, String bucketName) {
        this.oss = oss;
        this.bucketName = bucketName;
    }

    /**
     * A static accessor, used inside the anonymous map below to read this instance's callbackUrl.
     */
    public static String getCallbackUrl(OssService ossService) {
        return ossService.callbackUrl;
    }

    /**
     * 异步上传oss
     *
     * @param key      objectKey
     * @param filePath 上传文件地址
     * @param callback 上传完成回调
     */
    public void putObjectAsync(String key, String filePath, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        System.currentTimeMillis();
        // An empty key or a file that does not exist only logs a warning and returns, and callback
        // is never invoked in that case.
        if (key.equals("")) {
            Log.w("AsyncPutImage", "ObjectNull");
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            Log.w("AsyncPutImage", "FileNotExist");
            Log.w("LocalFile", filePath);
            return;
        }
        OSSLog.logDebug("create PutObjectRequest ");
        PutObjectRequest put = new PutObjectRequest(bucketName, key, filePath);
        put.setCRC64(OSSRequest.CRC64Config.YES);
        if (callbackUrl != null) {
            // The anonymous HashMap subclass fills itself in its initializer block. The body
            // template filename=${object} is sent exactly as written.
            put.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", getCallbackUrl(OssService.this));
                    put("callbackBody", "filename=${object}");
                }
            });
        }
        // The outcome is reported only through callback.
        oss.asyncPutObject(put, callback);
    }

    public void setOss(OSS oss) {
        this.oss = oss;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }
}
