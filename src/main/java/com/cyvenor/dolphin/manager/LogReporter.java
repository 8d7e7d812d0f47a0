/*
 * Collects SDK log events and sends them over HTTP to a log upload endpoint, either one at a time
 * or as a batch. Events with a nonzero request time are uploaded at once. Events with a zero
 * request time go through ReportRecord counting and may be kept in a pending list. With the
 * network available, that list is flushed right away from the fourth report since the last clear;
 * otherwise a main-looper handler message flushes it ten seconds later. flush copies and clears
 * the list, merges the copy into one record and posts it.
 */
package com.cyvenor.dolphin.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cyvenor.dolphin.bean.MGDolphinSDKModel;
import com.cyvenor.dolphin.bean.ReportRecord;
import com.cyvenor.dolphin.bean.EmptyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import http.HttpManager;
import app.typetoken.TypeToken2;
import dolphin.util.ObjectUtil;

public class LogReporter {
    public static LogReporter instance;
    /**
     * Counts the report calls that passed the guard since the last clearPending, immediate uploads
     * included; it is static, so it is shared across instances.
     */
    public static int logCount;
    /**
     * Message code for the delayed flush; report keeps at most one such message queued.
     */
    public final int messageFlashLog = 100001;
    public final Handler handler;
    public final List<ReportRecord> mGDolphinLogReport ;

    public LogReporter() {
        this.mGDolphinLogReport = new ArrayList<>();
        // The handler is bound to the main looper, so delayed flushes run on the main thread and
        // then take this object's lock inside flush.
        this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (msg.what == messageFlashLog) {
                    flush();
                }
                return false;
            }
        });
    }

    public static synchronized LogReporter getInstance() {
        if (instance == null) {
            instance = new LogReporter();
        }
        return instance;
    }

    public synchronized void report(int type, String msg, long requestTime) {
        MGDolphinSDKModel sdkModel = DolphinManager.getInstance().getMgDolphinSdkModel();
        // Nothing is recorded until the SDK model has a device id and nonzero app and server ids.
        if (ObjectUtil.isEmpty(sdkModel)
                || TextUtils.isEmpty(sdkModel.getDid())
                || sdkModel.getAid() == 0
                || sdkModel.getServerId()==0) {
            return;
        }
        logCount+=1;
        //连接、请求时间直接立即上报，连接失败之类的失败情况，需要累计后上报
        if (requestTime == 0) {
            // A new record is queued only when incrementType returns 0; any other return value
            // adds nothing on this line.
            if (ReportRecord.incrementType(type) == 0) {
                mGDolphinLogReport.add(ReportRecord.create(msg, 1, type, requestTime));
            }
        } else {
            upload(ReportRecord.create(msg, 0, type, requestTime));
        }
        // If incrementType returned nonzero while the list was empty, the event is queued here
        // instead, so a zero-time event is never added twice in one call.
        if (ObjectUtil.isCollectionEmpty(mGDolphinLogReport) && requestTime == 0) {
            mGDolphinLogReport.add(ReportRecord.create(msg, 1, type, requestTime));
        }
        //网络畅通的时候，聚合的event上传服务器
        if (DolphinClient.getInstance().isNetworkAvailable()
                && ObjectUtil.isCollectionNotEmpty(mGDolphinLogReport)) {
            // Example with the network up: the first three queued events leave one delayed flush
            // pending, and the fourth call cancels it and flushes at once. Without network nothing
            // is scheduled, and events wait for a later call.
            if (logCount >= 4) {
                if (handler.hasMessages(messageFlashLog)) {
                    handler.removeMessages(messageFlashLog);
                }
                flush();
            } else if (!handler.hasMessages(messageFlashLog)) {
                handler.sendEmptyMessageDelayed(messageFlashLog, 10000);
            }
        }
    }

    /**
     * Sends one record immediately; a null record or one with empty data is dropped. Optional
     * fields are added only when set, and both callbacks are empty, so the HTTP outcome changes no
     * state here.
     */
    public void upload(ReportRecord report) {
        if (!ObjectUtil.isNotEmpty(report) || TextUtils.isEmpty(report.getData())) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", report.getAppId() + "");
        params.put("serviceId", report.getServerId() + "");
        if (!TextUtils.isEmpty(report.getDeviceId())) {
            params.put("did", report.getDeviceId());
        }
        params.put("et", report.getCreateTime() + "");
        params.put("type", report.getSubType() + "");
        // The names cross over as they stand: getType is sent as times and getSubType as type.
        if (report.getType() != 0) {
            params.put("times", report.getType() + "");
        }
        if (!TextUtils.isEmpty(report.getData())) {
            params.put("msg", report.getData());
        }
        if (report.getEventTime()!=0) {
            params.put("date", report.getEventTime()+"");
        }
        params.put("version", DolphinManager.getInstance().getSdkVersion());
        if (report.getValue()!=0) {
            params.put("requestTime",report.getValue()+"");
        }
        HttpManager.getInstance().requestAsync("https://logs.example/api/log/upload?", params, new TypeToken2<EmptyBean>() {
            @Override
            public void onError(int errno, String errmsg) {

            }

            @Override
            public void onResult(EmptyBean bean) {

            }
        });
    }

    /**
     * Sends everything pending as one merged record. The list is cleared before the merge and
     * send, which also resets logCount to 0, so events reported during the request start a new
     * batch.
     */
    public synchronized void flush() {
        List<ReportRecord> copy = copyPending();
        if (ObjectUtil.isCollectionNotEmpty(copy)) {
            clearPending();
            ReportRecord report = ReportRecord.merge(copy);
            // When the merged record has no data nothing is sent, and the records already cleared
            // are not put back.
            if (!TextUtils.isEmpty(report.getData())) {
                HashMap<String, String> params = new HashMap<>();
                params.put("appId", report.getAppId() + "");
                params.put("serviceId", report.getServerId() + "");
                if (!TextUtils.isEmpty(report.getDeviceId())) {
                    params.put("did", report.getDeviceId());
                }
                params.put("et", report.getCreateTime() + "");
                params.put("type", report.getSubType() + "");
                if (report.getType() != 0) {
                    params.put("times", report.getType() + "");
                }
                if (report.getEventTime()!=0) {
                    params.put("date", report.getEventTime()+"");
                }
                if (!TextUtils.isEmpty(report.getData())) {
                    params.put("msg", report.getData());
                }
                params.put("version", DolphinManager.getInstance().getSdkVersion());
                if (report.getValue()!=0) {
                    params.put("requestTime",report.getValue()+"");
                }
                HttpManager.getInstance().requestAsync("https://logs.example/api/log/upload?", params, new TypeToken2<EmptyBean>() {
                    @Override
                    public void onError(int errno, String errmsg) {
                    }

                    @Override
                    public void onResult(EmptyBean bean) {
                    }
                });
            }
        }
    }


    /**
     * Returns a new list of the current pending records, so flush can still merge them after the
     * shared list is cleared.
     */
    public synchronized List<ReportRecord> copyPending() {
        List<ReportRecord> tmp = new ArrayList<>();
        if (ObjectUtil.isCollectionNotEmpty(mGDolphinLogReport)) {
            tmp.addAll(mGDolphinLogReport);
        }
        return tmp;
    }

    public synchronized void clearPending() {
        if (ObjectUtil.isCollectionNotEmpty(mGDolphinLogReport)) {
            mGDolphinLogReport.clear();
        }
        // The count is reset even when the list was already empty, which restarts the count toward
        // the four-event threshold.
        logCount = 0;
    }

}
