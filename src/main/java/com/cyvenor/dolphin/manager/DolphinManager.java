/*
 * Singleton that holds the app context and SDK model, validates them, and starts or stops the
 * connection by launching DolphinService or asking DolphinClient to reconnect. initDolphin must
 * succeed first: each start method silently returns until a context and a model with did, aid,
 * serverId and app secret are set. The openServer flag, set by the start methods and cleared by
 * stopDolphin, gates network-driven reconnects, foreground restarts and abnormal-connection
 * handling in DolphinClient. It also keeps a millisecond offset between server time and
 * elapsedRealtime, which packUrl uses to build CDN URLs with estimated server seconds and a
 * dynamic token.
 */
package com.cyvenor.dolphin.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cyvenor.cdn.CdnAuth;
import com.cyvenor.dolphin.bean.LogReprtData;
import com.cyvenor.dolphin.bean.MGDolphinSDKModel;
import com.cyvenor.dolphin.bean.ServerTimeResponse;
import com.cyvenor.dolphin.listener.MgDolphinServerStatusBlock;

import http.HttpManager;
import dolphin.util.DolphinIdUtil;
import dolphin.util.ObjectUtil;
import dolphin.util.ProcessUtil;

public class DolphinManager {

    private static final String TAG = DolphinManager.class.getName();

    /**
     * Created without locking in getInstance; it holds a Context for as long as the singleton
     * lives, hence the lint suppression.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile DolphinManager dolphinManager;
    private Context mContext;
    private MGDolphinSDKModel mgDolphinSdkModel;
    private boolean openServer = false;
    /**
     * Holds the System.currentTimeMillis() value taken when the last start attempt began.
     */
    private long requestTimeConsuming = 0;
    /**
     * While true, syncTime ignores server time responses.
     */
    private boolean isTiming;
    public MgDolphinServerStatusBlock mgDolphinServerStatusBlock;

    private DolphinManager() {
    }

    public static DolphinManager getInstance() {
        if (null == dolphinManager) {
            dolphinManager = new DolphinManager();
        }
        return dolphinManager;
    }

    /**
     * Checks run in order, and the first failure logs and returns before any state changes, so a
     * rejected call leaves the previous context and model in place. serverTime is in seconds,
     * while elapsedRealtime is milliseconds since boot. With serverTime 5000 and elapsedRealtime
     * 2,000,000, diff = 5,000,000 - 2,000,000 = 3,000,000 ms, and elapsedRealtime + diff later
     * estimates server time in milliseconds.
     */
    public void initDolphin(Context context, MGDolphinSDKModel mgDtDolphinSdkModel) {
        if (ObjectUtil.isEmpty(context)) {
            Log.w(TAG, "context不能为空");
            return;
        }
        if (ObjectUtil.isEmpty(mgDtDolphinSdkModel)) {
            Log.w(TAG, "mgDolphinSdkModel不能为空");
            return;
        }
        if (TextUtils.isEmpty(mgDtDolphinSdkModel.getDid())) {
            Log.w(TAG, "did不能为空");
            return;
        }
        if (mgDtDolphinSdkModel.getAid() == 0) {
            Log.w(TAG, "appId不能为空");
            return;
        }
        if (mgDtDolphinSdkModel.getServerId() == 0) {
            Log.w(TAG, "serverId不能为空");
            return;
        }
        if (TextUtils.isEmpty(mgDtDolphinSdkModel.getAppSecret())) {
            Log.w(TAG, "appSercret不能为空");
            return;
        }
        if (mgDtDolphinSdkModel.getServerTime() > 0){
            // 服务器时间大于0时才计算时间差
            mgDtDolphinSdkModel.setDiff(mgDtDolphinSdkModel.getServerTime() * 1000 - SystemClock.elapsedRealtime());
        }
        // Stored only after validation, so a failed first call leaves getContext returning null.
        mContext = context;
        mgDolphinSdkModel = mgDtDolphinSdkModel;
        // Registers the process lifecycle observer that restarts the connection when the app
        // returns to the foreground.
        DolphinClient.getInstance().initForegroundChecker();
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Times token generation in wall-clock milliseconds and reports the duration before returning
     * the token.
     */
    public String getDynamicToken(){
        long s_time = System.currentTimeMillis();
        String token = DolphinIdUtil.getEncodedId();
        long e_time = System.currentTimeMillis() - s_time;
        LogReporter.getInstance().report(LogReprtData.DYNAMIC_TOKEN_GENERATION_TIME.getValue(), LogReprtData.DYNAMIC_TOKEN_GENERATION_TIME.getError(), e_time);
        return token;
    }

    public MGDolphinSDKModel getMgDolphinSdkModel() {
        return mgDolphinSdkModel;
    }

    public MgDolphinServerStatusBlock getMgDolphinServerStatusBlock() {
        return mgDolphinServerStatusBlock;
    }

    public long getRequestTimeConsuming() {
        return requestTimeConsuming;
    }

    public String getSdkVersion(){
        return "2.3.8";
    }

    /**
     * Reports whether a connection attempt is in progress, not whether the socket is connected.
     */
    public boolean getSocketState(){
        return DolphinClient.getInstance().isConnecting();
    }

    /**
     * Calls the stored callback directly, so one must be set before this runs.
     */
    private final Runnable startDolphinRunnable = new Runnable() {
        @Override
        public void run() {
            mgDolphinServerStatusBlock.mgDolphinServerStatusBlock();
        }
    };

    public boolean isOpenServer(){
        return openServer;
    }

    public boolean isTiming() {
        return isTiming;
    }

    /**
     * 打包URL
     * @param url 旧URL
     * @return 新URL
     */
    public String packUrl(String url, boolean isLive){
        // did falls back to an empty string, and the time argument to 0, unless a positive diff
        // exists. With diff 3,000,000 ms and elapsedRealtime 2,010,000 ms, (2,010,000 + 3,000,000)
        // / 1000 gives 5010 estimated server seconds, cast to int. The reported interval covers
        // both token generation and URL building, because getDynamicToken is called inside the
        // timed span.
        String did= "";
        int diff = 0;
        if (ObjectUtil.isNotEmpty(mgDolphinSdkModel)) {
            if (!TextUtils.isEmpty(mgDolphinSdkModel.getDid())){
                did = mgDolphinSdkModel.getDid();
            }
            if(ObjectUtil.isNotEmpty(mgDolphinSdkModel.getDiff()) && mgDolphinSdkModel.getDiff() > 0){
                diff = (int) ((SystemClock.elapsedRealtime() + mgDolphinSdkModel.getDiff()) / 1000);
            }
        }
        long s_time = System.currentTimeMillis();
        String newUrl = CdnAuth.getInstance().buildNewUrl(did, getDynamicToken(), diff, url,isLive);
        long interval = System.currentTimeMillis() - s_time;
        LogReporter.getInstance().report(LogReprtData.SOCKET_CREATE_NEW_PACK_URL_TIME.getValue(),
                LogReprtData.SOCKET_CREATE_NEW_PACK_URL_TIME.getError(),
                interval);
        return newUrl;
    }

    /**
     * 更新SDK配置
     */
    public void updateDolphin(MGDolphinSDKModel mgDtDolphinSdkModel) {
        // Replaces the model without the field checks that initDolphin applies, so a model lacking
        // did or a secret makes later start calls return silently.
        if (ObjectUtil.isNotEmpty(mgDtDolphinSdkModel)){
            mgDolphinSdkModel = mgDtDolphinSdkModel;
        } else {
            Log.w(TAG, "mgDolphinSdkModel不能为空");
        }
    }

    public void setOpenServer(boolean openServer) {
        this.openServer = openServer;
    }

    public void setRequestTimeConsuming(long requestTimeConsuming) {
        this.requestTimeConsuming = requestTimeConsuming;
    }

    public void setMgDolphinSdkModel(MGDolphinSDKModel mgDolphinSdkModel) {
        this.mgDolphinSdkModel = mgDolphinSdkModel;
    }

    public void setTiming(boolean timing) {
        isTiming = timing;
    }

    public void setMgDolphinServerStatusBlock(MgDolphinServerStatusBlock mgDolphinServerStatusBlock){
        this.mgDolphinServerStatusBlock = mgDolphinServerStatusBlock;
    }

    /**
     * Expects JSON carrying data.time.seconds and recomputes diff the same way initDolphin does.
     * Any missing level leaves the old diff untouched, and parse errors are only logged.
     */
    public void syncTime(String data){
        if(!isTiming && !TextUtils.isEmpty(data)){
            try {
                ServerTimeResponse serverTimeResponse = new Gson().fromJson(data, ServerTimeResponse.class);
                if(ObjectUtil.isNotEmpty(serverTimeResponse)
                        && ObjectUtil.isNotEmpty(serverTimeResponse.getData())
                        && ObjectUtil.isNotEmpty(serverTimeResponse.getData().getTime())
                        && ObjectUtil.isNotEmpty(serverTimeResponse.getData().getTime().getSeconds())){
                    long serverTime = serverTimeResponse.getData().getTime().getSeconds() * 1000;
                    long newDiff = (serverTime - SystemClock.elapsedRealtime());
                    if (ObjectUtil.isNotEmpty(mgDolphinSdkModel)) {
                      mgDolphinSdkModel.setDiff(newDiff);
                    }
                }
            } catch (Exception e){
                Log.w(TAG, e.toString());
            }
        }
    }

    /**
     * Repeats initDolphin's checks but returns silently. Setting openServer enables
     * DolphinClient's network-driven and abnormal-connection reconnects. Clearing connected makes
     * scheduleReconnect connect at once rather than after the backoff. In the background neither
     * branch runs, so only the start report is sent, and the lifecycle observer resumes later
     * through startForeGroundDolphin.
     */
    public void startDolphin() {
        if (ObjectUtil.isEmpty(mContext) || ObjectUtil.isEmpty(mgDolphinSdkModel)) {
            return;
        }
        if (TextUtils.isEmpty(mgDolphinSdkModel.getDid())) {
            return;
        }
        if (mgDolphinSdkModel.getAid() == 0) {
            return;
        }
        if (mgDolphinSdkModel.getServerId() == 0) {
            return;
        }
        if (TextUtils.isEmpty(mgDolphinSdkModel.getAppSecret())) {
            return;
        }
        try {
            // 提前初始化HttpManager
            HttpManager.getInstance();
            openServer = true;
            requestTimeConsuming = System.currentTimeMillis();
            DolphinClient.getInstance().setConnected(false);
            //开启服务
            if (ProcessUtil.isAppInForeground(mContext) && !DolphinClient.getInstance().isConnecting() && !ProcessUtil.isServiceRunning(mContext, "com.cyvenor.dolphin.manager.DolphinService")) {
                mContext.startService(new Intent(mContext, DolphinService.class));
            } else if (ProcessUtil.isAppInForeground(mContext)
                    && !DolphinClient.getInstance().isConnecting()
                    && DolphinClient.getInstance().isNetworkAvailable()) {
                DolphinClient.getInstance().scheduleReconnect();
            }
            LogReporter.getInstance().report(LogReprtData.SOCKET_START_CONNECT_REPORT.getValue(), LogReprtData.SOCKET_START_CONNECT_REPORT.getError(), 1);
        } catch (Exception e) {
            LogReporter.getInstance().report(LogReprtData.START_CONNECT_ERROR.getValue(),
                    LogReprtData.START_CONNECT_ERROR.getError() + " " + e,
                    0);
            e.printStackTrace();
        }
    }

    /**
     * Same start path plus a one-shot callback; a null argument keeps any previously stored
     * callback.
     */
    public void startDolphin(MgDolphinServerStatusBlock mgDolphinServerStatusBlock) {
        if (ObjectUtil.isEmpty(mContext) || ObjectUtil.isEmpty(mgDolphinSdkModel)) {
            return;
        }
        if (TextUtils.isEmpty(mgDolphinSdkModel.getDid())) {
            return;
        }
        if (mgDolphinSdkModel.getAid() == 0) {
            return;
        }
        if (mgDolphinSdkModel.getServerId() == 0) {
            return;
        }
        if (TextUtils.isEmpty(mgDolphinSdkModel.getAppSecret())) {
            return;
        }
        try {
            // 提前初始化HttpManager
            HttpManager.getInstance();
            openServer = true;
            requestTimeConsuming = System.currentTimeMillis();
            DolphinClient.getInstance().setConnected(false);
            if (mgDolphinServerStatusBlock != null) {
                this.mgDolphinServerStatusBlock = mgDolphinServerStatusBlock;
            }
            //开启服务
            if (ProcessUtil.isAppInForeground(mContext) && !DolphinClient.getInstance().isConnecting() && !ProcessUtil.isServiceRunning(mContext, "com.cyvenor.dolphin.manager.DolphinService")) {
                mContext.startService(new Intent(mContext, DolphinService.class));
            } else if (ProcessUtil.isAppInForeground(mContext)
                    && DolphinClient.getInstance().isConnecting()
                    && DolphinClient.getInstance().isNetworkAvailable()) {
                // When a connection is already in progress, the callback fires at once and is then
                // cleared, so it runs only once per registration.
                if (mgDolphinServerStatusBlock != null) {
                    this.mgDolphinServerStatusBlock.mgDolphinServerStatusBlock();
                    setMgDolphinServerStatusBlock(null);
                }
            } else if (ProcessUtil.isAppInForeground(mContext) && !DolphinClient.getInstance()
                    .isConnecting()
                    && DolphinClient.getInstance().isNetworkAvailable()) {
                // A running service with nothing connecting gets a direct reconnect instead.
                DolphinClient.getInstance().scheduleReconnect();
            }
            LogReporter.getInstance().report(LogReprtData.SOCKET_START_CONNECT_REPORT.getValue(), LogReprtData.SOCKET_START_CONNECT_REPORT.getError(), 1);
        } catch (Exception e) {
            LogReporter.getInstance().report(LogReprtData.START_CONNECT_ERROR.getValue(),
                    LogReprtData.START_CONNECT_ERROR.getError() + " " + e,
                    0);
            e.printStackTrace();
        }

    }

    /**
     * Called from the ON_START lifecycle event. Besides the usual checks it requires openServer,
     * so it resumes only after startDolphin and before stopDolphin. It does nothing, not even a
     * report, while a connection is already in progress.
     */
    public void startForeGroundDolphin() {
        if (ObjectUtil.isEmpty(mContext) || ObjectUtil.isEmpty(mgDolphinSdkModel)) {
            return;
        }
        if (TextUtils.isEmpty(mgDolphinSdkModel.getDid())) {
            return;
        }
        if (mgDolphinSdkModel.getAid() == 0) {
            return;
        }
        if (mgDolphinSdkModel.getServerId() == 0) {
            return;
        }
        if (TextUtils.isEmpty(mgDolphinSdkModel.getAppSecret())) {
            return;
        }
        if (!openServer) {
            return;
        }

        try {
            if (!DolphinClient.getInstance().isConnecting()){
                requestTimeConsuming = System.currentTimeMillis();
                DolphinClient.getInstance().setConnected(false);
                //开启服务
                if (ProcessUtil.isAppInForeground(mContext) && !ProcessUtil.isServiceRunning(mContext, "com.cyvenor.dolphin.manager.DolphinService")) {
                    mContext.startService(new Intent(mContext, DolphinService.class));
                } else if (ProcessUtil.isAppInForeground(mContext)
                        && DolphinClient.getInstance().isNetworkAvailable()) {
                    DolphinClient.getInstance().scheduleReconnect();
                }
                LogReporter.getInstance().report(LogReprtData.SOCKET_START_CONNECT_REPORT.getValue(), LogReprtData.SOCKET_START_CONNECT_REPORT.getError(), 1);
            }
        } catch (Exception e) {
            LogReporter.getInstance().report(LogReprtData.START_CONNECT_ERROR.getValue(),
                    LogReprtData.START_CONNECT_ERROR.getError() + " " + e,
                    0);
            e.printStackTrace();
        }

    }

    /**
     * Clearing openServer first stops DolphinClient from reconnecting on network changes or
     * abnormal reports and blocks foreground restarts; the service is stopped only if it is
     * running.
     */
    public void stopDolphin() {
        setOpenServer(false);
        if (ObjectUtil.isNotEmpty(mContext)
                && ProcessUtil.isServiceRunning(mContext, "com.cyvenor.dolphin.manager.DolphinService")) {
            mContext.stopService(new Intent(mContext, DolphinService.class));
        }
    }
}
