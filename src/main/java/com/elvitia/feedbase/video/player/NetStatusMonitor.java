/*
 * Reports network-type changes to one NetChangeListener, fed by a connectivity broadcast and by a
 * 2000 ms poll on a private background thread. Each poll tick only posts MSG_NET_CHECK to a
 * handler on the thread that built the monitor, and checkNetState runs there against the last
 * recorded type. start registers the receiver and begins polling, and stop undoes both. pause
 * blocks unforced checks, and flushPending lifts the pause with an immediate check.
 */
package com.elvitia.feedbase.video.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import app.api.NetworkObserver;
import app.util.Logger;
import app.util.NetworkUtils2;

import java.lang.ref.WeakReference;

/**
 * 统一网络监听类：
 * 1. 监听系统网络状态广播
 * 2. 网络状态变化统一分发
 * 3. 网络状态去重
 */
public class NetStatusMonitor {
    public static final String TAG = "NetStatusMonitor";

    public NetChangeListener listener;
    public boolean paused;
    public boolean started;
    /**
     * Seeded at construction, so the first check notifies only if the type has changed since the
     * monitor was created.
     */
    public int netType = NetworkObserver.getNetworkType();
    public Handler mHandler;
    public static final int MSG_POLL = 1;
    public static final int MSG_NET_CHECK = 2;
    public static final long INTERVAL = 2000;

    /**
     * Wi-Fi availability is passed as the force flag, so while paused a broadcast still runs a
     * check whenever Wi-Fi is available.
     */
    public BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isOpen = NetworkUtils2.isWifiAvailable();
            dispatchNetCheck(NetStatusMonitor.this, isOpen);
        }
    };
    public IntentFilter netFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

    /**
     * The no-argument Handler constructor binds it to the looper of the thread constructing the
     * monitor, so that thread must have a looper.
     */
    public final Handler handler = new ChangeCheckHandler(this);

    public static class ChangeCheckHandler extends Handler {
        /**
         * Held weakly so that queued messages do not keep a discarded monitor alive; once the
         * reference is cleared, the message is dropped.
         */
        public final WeakReference<NetStatusMonitor> ownerRef;

        public ChangeCheckHandler(NetStatusMonitor owner) {
            super();
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            NetStatusMonitor owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            switch (msg.what) {
                case MSG_NET_CHECK:
                    dispatchNetCheck(owner, false);
                    break;
                default:
                    break;
            }
        }
    }

    /** 后台线程定时轮询，触发主线程的网络状态检查 */
    public static class PollingHandler extends Handler {
        public final WeakReference<NetStatusMonitor> ownerRef;

        public PollingHandler(Looper looper, NetStatusMonitor owner) {
            super(looper);
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            NetStatusMonitor owner = ownerRef.get();
            // If the monitor was collected, quitting the looper ends the poll thread instead of
            // rescheduling forever.
            if (owner == null) {
                getLooper().quitSafely();
                return;
            }
            switch (msg.what) {
                case MSG_POLL:
                    // Removing pending ticks before scheduling the next one keeps exactly one
                    // MSG_POLL queued at a time.
                    removeMessages(MSG_POLL);
                    try {
                        sendEmptyMessageDelayed(MSG_POLL, INTERVAL);
                        dispatchScheduleCheck(owner);
                    } catch (Exception e) {
                        // A failure clears every queued message, including the tick just
                        // scheduled, so polling stops until the next start.
                        removeCallbacksAndMessages(null);
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void setListener(NetChangeListener listener) {
        this.listener = listener;
    }


    public synchronized void start(Context context) {
        if (started || context == null || context.getApplicationContext() == null) {
            return;
        }
        Logger.info(TAG, "start");
        started = true;
        // A failed registration is only logged; started stays true and polling still begins.
        try {
            context.getApplicationContext().registerReceiver(netReceiver, netFilter);
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.error(TAG, "NetStatusMonitor registerReceiver error");
        }
        HandlerThread thread = new HandlerThread("net_monitor_loop_thread");
        thread.start();
        if (mHandler != null) {
            mHandler.removeMessages(MSG_POLL);
        }
        mHandler = new PollingHandler(thread.getLooper(), this);
        mHandler.sendEmptyMessageDelayed(MSG_POLL, INTERVAL);
    }

    public synchronized void stop(Context context) {
        Logger.info(TAG, "stop");
        // Without a started state or a usable context, only the poll thread is ended, and started
        // and the receiver are left as they are.
        if (!started || context == null || context.getApplicationContext() == null) {
            stopLoop();
            return;
        }
        started = false;
        try {
            context.getApplicationContext().unregisterReceiver(netReceiver);
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.error(TAG, "NetStatusMonitor unregisterReceiver error");
        }
        stopLoop();
    }

    public final void stopLoop() {
        try {
            Handler pollingHandler = this.mHandler;
            if (pollingHandler != null) {
                // quitSafely still delivers messages already due but drops the delayed next tick;
                // mHandler keeps pointing at the quit looper until the next start replaces it.
                pollingHandler.getLooper().quitSafely();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dispatchNetCheck(NetStatusMonitor monitor, boolean force) {
        monitor.checkNetState(force);
    }

    public static void dispatchScheduleCheck(NetStatusMonitor monitor) {
        monitor.scheduleCheck();
    }

    public final void checkNetState(boolean forceNotify) {
        // Skipped checks leave netType untouched, so a change made during a pause is reported by
        // the first check afterwards, while a change that reverts before then is never reported.
        if (paused && !forceNotify) {
            return;
        }
        // Without a listener the stored type is not updated either, so the change is still
        // reported once a listener is set.
        if (this.listener == null) {
            return;
        }
        int currentNetType = NetworkObserver.getNetworkType();
        // Example: the stored type is Wi-Fi and the current type is none, so netType becomes none
        // and the listener gets false once; later polls that still see none call nothing.
        if (currentNetType != netType) {
            netType = currentNetType;
            // The argument is true while the new network type is Wi-Fi or mobile.
            this.listener.onNetStateChanged(currentNetType != NetworkObserver.NetworkChangeListener.TYPE_NONE);
        }
    }


    /**
     * Unlike resume, which only clears the flag and waits for the next poll or broadcast, this
     * queues an immediate check when a pause is actually lifted on a started monitor.
     */
    public void flushPending() {
        boolean wasPaused = this.paused;
        this.paused = false;
        if (wasPaused && started) {
            scheduleCheck();
        }
    }

    public final void scheduleCheck() {
        if (this.handler != null) {
            // Removing before sending collapses bursts of requests into one queued MSG_NET_CHECK.
            this.handler.removeMessages(MSG_NET_CHECK);
            this.handler.sendEmptyMessage(MSG_NET_CHECK);
        }
    }


}
