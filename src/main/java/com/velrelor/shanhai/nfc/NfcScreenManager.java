/*
 * Drives an NFC display tag through NfcSdk sessions: it reads the tag's version data, pushes a
 * bitmap to refresh the tag, and saves bitmaps into the cache directory as shareable content Uris.
 * One shared instance, reached through obtain(), holds the state these calls pass between them. A
 * successful readVersion fills infoMap and mode. screenBitmap must be set with setScreenBitmap
 * before refreshScreen, which clears it once the refresh reports success or failure. Each session
 * is sent the static screen size and an auth code made from the hex form of authKey, so those
 * statics must be set before a session starts.
 */
package com.velrelor.shanhai.nfc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.noke.locksdk.ControlBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jd.NfcSdk;
import app.session.SessionManager;

import app.util2.BitmapUtil;
import app.util2.ByteUtil;

import app.callback.SuccessCallback;
import app.callback.UploadCallback;

import appcontext.AppContext;

/**
 * NFC 屏幕相关的管理(单例)
 */
public class NfcScreenManager {

    /**
     * Prefix of the cache file names written by saveBitmapToUri, followed by the current
     * millisecond timestamp and .jpg.
     */
    public static final String tempImagePrefix = "temp_image_";
    /**
     * authCode 所用的 key
     */
    public static byte[] authKey = new byte[16];
    /**
     * 屏幕宽度
     */
    public static int screenWidth = 480;
    /**
     * 屏幕高度
     */
    public static int screenHeight = 800;
    /**
     * Replaced by the ninth comma-separated field of a successful readVersion result.
     */
    public String mode = "01";

    /**
     * Set just before a refresh session runs; only the failure path reads it, to log how many
     * seconds the attempt took.
     */
    public long refreshStartTime;// 开始刷屏的时间戳

    /**
     * Image queued for the next refreshScreen; that call replaces it with a scaled copy and sets
     * it back to null when the refresh ends.
     */
    public Bitmap screenBitmap;
    /**
     * Version data from the last successful readVersion; it stays null until then and is replaced
     * on each success.
     */
    public Map<String, Object> infoMap;
    /**
     * Session from the latest refreshScreen call, kept on the instance after the call returns.
     */
    public SessionManager nfcSession;

    public NfcScreenManager() {
    }

    /**
     * Holds the shared instance, created when this holder class is first loaded; the public
     * constructor can still create other instances.
     */
    public static final class SingletonHolder {
        public static NfcScreenManager instance = new NfcScreenManager();

        public static NfcScreenManager getInstance() {
            return SingletonHolder.instance;
        }
    }

    /**
     * Hex text used both for the auth code sent to the SDK and for the tag id stored under mac.
     */
    public static String bytesToHex(byte[] in) {
        return app.util2.ByteUtil.bytes2HexString(in);
    }

    /**
     * 获取单例对象
     */
    public static NfcScreenManager obtain() {
        return NfcScreenManager.SingletonHolder.getInstance();
    }

    /**
     * 读取NFC屏幕的版本信息
     *
     * @param activity Activity
     * @param intent   intent
     */
    public void readVersion(Activity activity, Intent intent, OperateCallback callback) {
        // Any exception thrown while building or starting the session reaches the callback as
        // failure code -1 with an empty message.
        try {
            NfcSdk.with(activity).newSession().device("NFC_SCREEN")
                    .control(new ControlBuilder.Builder().type(1190).authCode(bytesToHex(authKey)).build())
                    .intent(intent).callback(new UploadCallback() {
                @Override
                public void onReadVersionSuccess(String result) {
                    Log.e("NfcInfo", "readVersion.onReadVersionSuccess:" + result);
                    // The result is a comma-separated list read by position, and index 8 is the
                    // highest used. With fewer than nine fields an ArrayIndexOutOfBoundsException
                    // is thrown here, before infoMap or mode change. For example, fields
                    // s,v,a,480,800,... store the strings 480 and 800 as width and height.
                    String[] infos = result.split(",");
                    Map<String, Object> infoMap = new HashMap<>();
                    infoMap.put("code", 2002);
                    // The tag id comes from the NFC intent rather than from the SDK result, so mac
                    // is left out when the intent carries no tag.
                    Tag nfcTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                    if (nfcTag != null) {
                        byte[] tagId = nfcTag.getId();
                        infoMap.put("mac", bytesToHex(tagId));
                    }
                    infoMap.put("serialNumber", infos[0]);
                    infoMap.put("screenMode", "黑白红黄");
                    infoMap.put("version", infos[1]);
                    // Width and height are stored as strings; the static screenWidth and
                    // screenHeight used for sessions are not changed by a read.
                    infoMap.put("screenWidth", infos[3]);
                    infoMap.put("screenHeight", infos[4]);
                    infoMap.put("scale", infos[8]);
                    mode = infos[8];
                    // The map is published only after every field is filled, so a read that fails
                    // keeps the previous infoMap.
                    NfcScreenManager.this.infoMap = infoMap;
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onFailed(int failedCode, String failedMsg) {
                    Log.e("NfcInfo", "readVersion.onFailed ,failedCode:" + failedCode);
                    if (callback != null) {
                        callback.onFailed(failedCode, failedMsg);
                    }
                }

                @Override
                public void onOperate(int operateCode, String operateMsg) {
                    Log.e("NfcInfo", "readVersion.onOperate ,operateCode:" + operateCode + ",operateMsg=" + operateMsg);
                }
            }).execute((byte) 0xC2, screenWidth, screenHeight);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailed(-1, "");
            }
        }
    }

    /**
     * 读取NFC屏幕的版本信息，结果只打印日志，不回调
     *
     * @param activity Activity
     * @param intent   intent
     */
    public void readVersionQuietly(Activity activity, Intent intent) {
        // Same session shape as readVersion, but with a different control type and no try/catch,
        // so exceptions reach the caller; results only go to the log.
        NfcSdk.with(activity).newSession().device("NFC_SCREEN")
                .control(new ControlBuilder.Builder().type(1180).authCode(bytesToHex(authKey)).build()).intent(intent)
                .callback(new UploadCallback() {
                    @Override
                    public void onOperate(int operateCode, String operateMsg) {

                    }

                    @Override
                    public void onReadVersionSuccess(String result) {
                        Log.e("NfcInfo", "readVersion.onReadVersionSuccess:" + result);
                    }

                    @Override
                    public void onFailed(int failedCode, String failedMsg) {
                        Log.e("NfcInfo", "readVersion.onFailed ,failedCode:" + failedCode);
                    }
                }).execute((byte) 0xC2, screenWidth, screenHeight);
    }

    /**
     * 刷新屏幕
     *
     * @param activity Activity
     * @param intent   intent
     * @param callback 刷屏的回调
     */
    public void refreshScreen(Activity activity, Intent intent, OperateCallback callback) {
        // Without a queued bitmap the refresh fails at once with code -1, and no SDK session is
        // created.
        if (screenBitmap == null) {
            if (callback != null) {
                callback.onFailed(-1, "");
            }
            return;
        }
        // Scales the queued image to the static screen size and keeps the scaled copy, so the
        // bitmap sent matches the size passed to execute.
        screenBitmap = BitmapUtil.zoom(screenBitmap, screenWidth, screenHeight);
        nfcSession = NfcSdk.with(activity).newSession();

        // These locals shadow the static fields for the rest of the method and are captured once,
        // before the session is built.
        int screenWidth = NfcScreenManager.screenWidth;
        int screenHeight = NfcScreenManager.screenHeight;
        refreshStartTime = System.currentTimeMillis();
        nfcSession.device("NFC_SCREEN").bitmap(screenBitmap, screenWidth, screenHeight)
                .control(new ControlBuilder.Builder().type(1200).authCode(bytesToHex(authKey)).build()).intent(intent)
                .callback(new SuccessCallback() {
                    @Override
                    public void onOperate(int operateCode, String operateMsg) {
                        Log.e("NfcInfo", "refreshScreen.onOperate ,operateCode:" + operateCode + ",operateMsg="
                                + operateMsg);
                        // Progress events are forwarded unchanged; failures are not.
                        if (callback != null) {
                            callback.onOperate(operateCode, operateMsg);
                        }
                    }

                    @Override
                    public void onRefreshStatusSuccess() {
                        Log.e("NfcInfo", "refreshScreen.onRefreshStatusSuccess");
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        // Both outcomes clear the bitmap, so every refresh needs a new
                        // setScreenBitmap call.
                        screenBitmap = null;
                    }

                    @Override
                    public void onFailed(int failedCode, String failedMsg) {
                        Log.e("NfcInfo", "refreshScreen.onFailed");
                        long endTime = System.currentTimeMillis();
                        // Elapsed time in seconds; a start at 10,000 ms and an end at 13,500 ms
                        // gives 3.5.
                        double seconds = (endTime - refreshStartTime) / 1000.0;
                        Log.e("onFailed","刷屏时间：" + seconds +"s");
                        if (callback != null) {
                            // The SDK's failure code and message are replaced with -1 and an empty
                            // string.
                            callback.onFailed(-1, "");
                        }
                        screenBitmap = null;
                    }
                }).execute((byte) 0xC2, screenWidth, screenHeight);
    }

    public void setScreenBitmap(Bitmap bitmap) {
        this.screenBitmap = bitmap;
    }

    /**
     * 保存Bitmap为临时文件，取到Uri
     */
    public static Uri saveBitmapToUri(Bitmap bitmap) {
        // Returns null for a null bitmap and for any error thrown while writing or resolving the
        // file.
        if (bitmap == null) {
            return null;
        }

        FileOutputStream fos = null;
        File tempFile = null;
        Uri uri = null;

        try {
            // 创建唯一的临时文件名
            String fileName = tempImagePrefix + System.currentTimeMillis() + ".jpg";
            File outputDir = AppContext.getContext().getCacheDir(); // 使用缓存目录
            tempFile = new File(outputDir, fileName);

            // 保存Bitmap到文件
            fos = new FileOutputStream(tempFile);
            // Quality 100 is the highest JPEG setting, so the output is lossy but at the best
            // quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();

            // 通过FileProvider获取Uri
            String authority = AppContext.getContext().getPackageName() + ".fileprovider";
            // The authority is the package name plus .fileprovider. It must match a FileProvider
            // declared for this app that covers the cache directory, or getUriForFile throws and
            // null is returned.
            uri = FileProvider.getUriForFile(AppContext.getContext(), authority, tempFile);

            return uri;

        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed on every path, and a failed close is only logged without
            // changing the returned value.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Results of readVersion and refreshScreen; readVersion reports only success or failure, never
     * onOperate.
     */
    public interface OperateCallback {
        void onOperate(int operateCode, String operateMsg);

        void onSuccess();

        void onFailed(int failedCode, String failedMsg);
    }
}
