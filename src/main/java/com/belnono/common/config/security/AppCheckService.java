/*
 * Runs two repeating background checks, an environment check and an app check, each handed to
 * TaskExecutor and then re-armed by a delayed handler message. An ACTION_CHECK_ENV intent starts
 * both loops: the environment check runs at once and again every minute, and the app check first
 * fires after 160 seconds and repeats at that interval. ACTION_STOP_SELF and onDestroy both remove
 * the pending messages. The handler only exists after onCreate, so scheduling or cancelling before
 * then does nothing.
 */
package com.belnono.common.config.security;

import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.belnono.base.lib.utils.LogEx;
import com.belnono.base.lib.utils.WeakHandler;
import com.belnono.common.config.GrayService;

import java.util.Random;

import app.task.TaskExecutor;
import check.AppCheckTask;
import app.task.EnvironmentCheckTask;

public class AppCheckService extends GrayService {
    private static final String ACTION_CHECK_ENV = "com.belnono.money.action_check_env";
    private static final String ACTION_STOP_SELF = "com.belnono.money.action_stop_self";
    private static final int MSG_CHECK_ENV = 1;
    private static final int MSG_CHECK_APP = 2;

    /**
     * Holds the pending check messages; the cancel methods clear them by message code.
     */
    public WeakHandler<AppCheckService> mHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        LogEx.logError("AppCheck", "AppCheckService onCreate");
        mHandler = new WeakHandler<AppCheckService>(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case MSG_CHECK_ENV:
                        TaskExecutor.execute(new EnvironmentCheckTask(getApplicationContext()));
                        // nextInt(1) always returns 0, so min is 1 and the next environment check
                        // is one minute away.
                        int min = new Random().nextInt(1) + 1;
                        scheduleEnvCheck(min);
                        break;
                    case MSG_CHECK_APP:
                        TaskExecutor.execute(new AppCheckTask(getApplicationContext()));
                        // min2 is always 2, which scheduleAppCheck turns into 2 * 80 * 1000 =
                        // 160000 ms.
                        int min2 = new Random().nextInt(1) + 2;
                        scheduleAppCheck(min2);
                        break;
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        // Pending messages are removed before teardown so no check is posted after the service is
        // gone.
        cancelEnvCheck();
        cancelAppCheck();
        super.onDestroy();
        LogEx.logError("AppCheck", "AppCheckService on onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogEx.logError("AppCheck", "onStartCommand->" + (intent == null || TextUtils.isEmpty(intent.getAction()) ? "null" : intent.getAction()));
        // Only a non-empty action reaches handleIntent, whose switch on a null string would throw
        // NullPointerException.
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            handleIntent(intent);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * 处理Intent
     */
    public final void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        switch (action) {
            case ACTION_STOP_SELF:
                cancelEnvCheck();
                cancelAppCheck();
                stopSelf();
                break;
            case ACTION_CHECK_ENV:
                TaskExecutor.execute(new EnvironmentCheckTask(getApplicationContext()));
                // Each ACTION_CHECK_ENV adds new delayed messages without removing earlier ones,
                // so repeated start intents stack extra loops.
                int min = new Random().nextInt(1) + 1;
                scheduleEnvCheck(min);
                int min2 = new Random().nextInt(1) + 2;
                scheduleAppCheck(min2);
                break;
            default:
                break;
        }
    }

    public void scheduleEnvCheck(int env) {
        if (mHandler == null) {
            return;
        }
        // Delay is in minutes: 1 becomes 60000 ms.
        mHandler.sendEmptyMessageDelayed(MSG_CHECK_ENV, env * 60 * 1000);
    }

    public void cancelEnvCheck() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(MSG_CHECK_ENV);
    }


    public void scheduleAppCheck(int app) {
        if (mHandler == null) {
            return;
        }
        // Each unit is 80 seconds, not a minute.
        mHandler.sendEmptyMessageDelayed(MSG_CHECK_APP, app * 80 * 1000);
    }

    public void cancelAppCheck() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(MSG_CHECK_APP);
    }
}
