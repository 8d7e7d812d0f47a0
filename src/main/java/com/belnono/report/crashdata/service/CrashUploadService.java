/*
 * Uploads cached crash files in the background from a started service. onCreate starts a
 * HandlerThread, and onStartCommand passes the "crash_url" extra to startUpload, which builds a
 * handler on that thread's looper and posts one message unless a pass is already running. The
 * handler walks every file CrashCache lists, uploads each one, and deletes only those whose upload
 * returned a non-empty result. The volatile uploading flag is shared between the calling thread
 * and the handler thread. Every path through a pass clears that flag and calls stopSelf, and
 * onDestroy quits the thread.
 */
package com.belnono.report.crashdata.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import bg.CrashCache;
import fg.CrashFileUploader;

import java.io.File;
import java.io.IOException;

public class CrashUploadService extends Service {
    public static final String CLASS_NAME = CrashUploadService.class.getName();
    public volatile boolean uploading = false;
    /**
     * Replaced on every startUpload call and cleared in onDestroy, so it only points at the
     * handler built by the latest start.
     */
    public static volatile UploadHandler uploadHandler;
    public volatile Looper looper;
    public HandlerThread handlerThread;
    public String crashUrl;

    public final class UploadHandler extends Handler {
        public UploadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // With no cache there is nothing to list, so the pass ends the same way a finished
            // pass does.
            if (CrashCache.getInstance(CrashUploadService.this) == null) {
                uploading = false;
                CrashUploadService.this.stopSelf();
                return;
            }
            File[] crashFiles = CrashCache.getInstance(CrashUploadService.this).listFiles();
            // With no files the pass ends here, and the service stops.
            if (crashFiles == null || crashFiles.length == 0) {
                uploading = false;
                CrashUploadService.this.stopSelf();
                return;
            }

            for (File crashFile : crashFiles) {
                try {
                    String result = CrashFileUploader.upload(CrashUploadService.this.crashUrl, crashFile);
                    // A null or empty result leaves the file in the cache, so it is tried again on
                    // a later pass.
                    if (TextUtils.isEmpty(result))
                        continue;
                    CrashCache.getInstance(CrashUploadService.this).deleteFile(crashFile.getAbsolutePath());
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
            uploading = false;
            CrashUploadService.this.stopSelf();
        }
    }


    /**
     * Runs on the thread that delivered onStartCommand, while the upload itself runs on
     * handlerThread.
     */
    public final void startUpload(String crashUrl) {
        this.crashUrl = crashUrl;
        looper = handlerThread.getLooper();
        uploadHandler = new UploadHandler(looper);

        if (handlerThread == null) {
            return;
        }
        // crashUrl and the handler are already replaced above, and a running pass reads crashUrl
        // once per file, so a new URL reaches only the files that pass has not reached yet.
        if (uploading) {
            return;
        }
        uploading = true;
        uploadHandler.sendMessage(uploadHandler.obtainMessage());
    }


    @Override
    public void onCreate() {
        super.onCreate();
        handlerThread = new HandlerThread("mangli" + "-" + CLASS_NAME + ":" + "HandlerThread");
        handlerThread.start();
    }

    @Override
    public void onDestroy() {
        uploading = false;
        uploadHandler = null;
        if (handlerThread != null) {
            handlerThread.quit();
        }
        handlerThread = null;
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which a sticky restart can deliver, starts no pass.
        if (intent != null) {
            String crashUrl = intent.getStringExtra("crash_url");
            startUpload(crashUrl);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
