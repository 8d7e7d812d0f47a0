/*
 * Singleton that owns the socket connection's lifecycle. It starts the connection, heartbeat and
 * monitor threads, tears them down in disconnect, and schedules reconnects with a growing, capped
 * backoff. Reconnects go through a main-looper Handler: scheduleReconnect either connects at once
 * or posts a delayed connect message, timed by computeRetryDelay, which handleMessage turns into
 * startConnection. A connectivity BroadcastReceiver flips networkAvailable, disconnecting on loss
 * and rescheduling on recovery, while a process lifecycle observer asks DolphinManager to restart
 * on foreground. Most actions are gated on DolphinManager's openServer flag and on
 * networkAvailable.
 */
package com.cyvenor.dolphin.manager;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.cyvenor.dolphin.bean.FaultTolerantBean;
import com.cyvenor.dolphin.bean.LogReprtData;

import dolphin.util.ObjectUtil;

import java.io.IOException;
import java.util.Random;

public class DolphinClient {

    public static DolphinClient instance;

    //注册NetworkChangeReceiver
    public NetworkChangeReceiver networkReceiver;

    /**
     * Set true by disconnect while autoReconnect is on and false by DolphinManager's start
     * methods; scheduleReconnect reads it to choose between a delayed and an immediate connect, so
     * it does not mean a live socket.
     */
    public boolean connected = false;
    public FaultTolerantBean faultTolerantBean;
    public boolean autoReconnect = true;
    /**
     * Last delay in seconds produced by computeRetryDelay; zero or less means the next retry uses
     * the base delay.
     */
    public double backoffTime;
    public int retryCount = 0;
    public boolean networkAvailable = true;
    public DolphinForegroundChecker foregroundChecker;
    /**
     * Cleared by disconnect; DolphinManager checks it before starting the service or a reconnect.
     */
    public boolean connecting;
    public final int connectMessageWhat = 100001;
    public final int monitorMessageWhat = 100002;
    public SocketConnectionThread connection;
    public HeartbeatThread heartbeatThread;
    public SendTimeoutThread monitorThread;

    /**
     * Runs on the main thread and acts only on connectMessageWhat; returning false passes every
     * message on to the Handler's own empty handleMessage.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == connectMessageWhat){
                startConnection();
            }
            return false;
        }
    });

    public static DolphinClient getInstance() {
        if (null == instance) {
            instance = new DolphinClient();
        }
        return instance;
    }

    public void setBackoffTime(double backoffTime) {
        this.backoffTime = backoffTime;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setFaultTolerantBean(FaultTolerantBean faultTolerantBean) {
        this.faultTolerantBean = faultTolerantBean;
    }

    /**
     * Acts only while the service is open: it reports the reason, tears down all threads, then
     * schedules a new connection. Because disconnect leaves connected true under autoReconnect,
     * that reconnect waits for the backoff delay.
     */
    public void reportAbnormalConnection(String reason) {
        if (DolphinManager.getInstance().isOpenServer()){
            LogReporter.getInstance().report(LogReprtData.CONNECT_ABNORMAL.getValue(), LogReprtData.CONNECT_ABNORMAL.getError() + " " + reason, 0);
            getInstance().disconnect();
            // 重新建立连接
            LogReporter.getInstance().report(LogReprtData.SOCKET_BACK_CLOSE_CONNECTION.getValue(), LogReprtData.SOCKET_BACK_CLOSE_CONNECTION.getError(), 1);
            getInstance().scheduleReconnect();
        }
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    /**
     * Registers at most once for CONNECTIVITY_ACTION broadcasts through DolphinManager's context.
     * The receiver object is kept even when the context is missing, so a later call will not retry
     * the registration.
     */
    public void registerNetworkReceiver(){
        if (null == networkReceiver) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            networkReceiver = new NetworkChangeReceiver();
            if (ObjectUtil.isNotEmpty(DolphinManager.getInstance().getContext())){
                DolphinManager.getInstance().getContext().registerReceiver(networkReceiver, intentFilter);
            } else {
                Log.w(DolphinClient.class.getName(), "context不能为空");
            }
        }
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * Does nothing while the network is down. With connected true it posts a delayed connect using
     * the backoff. Otherwise it drops any pending delayed connect and connects now, so two
     * attempts are never queued.
     */
    public synchronized void scheduleReconnect() {
        if(networkAvailable){
            if (instance.isConnected()){
                handler.sendEmptyMessageDelayed(connectMessageWhat, computeRetryDelay());
            } else {
                if (handler.hasMessages(connectMessageWhat)){
                    handler.removeMessages(connectMessageWhat);
                }
                startConnection();
            }
        }
    }

    public void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    /**
     * Treats any entry in getAllNetworks as available. Recovery is reported only on the
     * false-to-true transition, but a reconnect is scheduled on every "available" broadcast while
     * the service is open; a loss is reported and tears everything down.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) DolphinManager.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            //网络可用
            if (ObjectUtil.isNotEmpty(connectivityManager.getAllNetworks())) {
                if (!networkAvailable) {
                    networkAvailable = true;
                    LogReporter.getInstance().report(LogReprtData.NETWORK_RECOVERY.getValue(), LogReprtData.NETWORK_RECOVERY.getError(), 0);
                }
                //网络可用
                networkAvailable = true;
                if (DolphinManager.getInstance().isOpenServer()) {
                    scheduleReconnect();
                }
            } else {//网络不可用
                networkAvailable = false;
                LogReporter.getInstance().report(LogReprtData.NETWORK_DISCONNECT.getValue(), LogReprtData.NETWORK_DISCONNECT.getError(), 0);
                disconnect();
            }
        }
    }



    /**
     * 开始连接
     */
    public void startConnection() {
        // A thread is created only when none exists, so repeated calls while one runs do nothing;
        // closeConnection nulls the field to allow the next one.
        if (ObjectUtil.isEmpty(connection) && networkAvailable) {
            connection = new SocketConnectionThread("mg_dolphin_main");
            if(ObjectUtil.isNotEmpty(connection)){
                connection.start();
                LogReporter.getInstance().report(LogReprtData.SOCKET_START_CONNECTION.getValue(), LogReprtData.SOCKET_START_CONNECTION.getError(), 1);
            }
        }
    }

    /**
     * 开始心跳
     */
    public void startHeartbeat() {
        // Needs a live connection thread, whose selector and channel are handed to the heartbeat
        // thread.
        if (ObjectUtil.isEmpty(heartbeatThread) && ObjectUtil.isNotEmpty(connection)) {
            heartbeatThread = new HeartbeatThread("mg_dolphin_send_heart", connection.getSelector(), connection.getChannel());
            heartbeatThread.start();
        }
    }

    /**
     * 开始发送监控
     */
    public void startMonitor() {
        // Like the heartbeat, started at most once and only while a connection thread exists.
        if (ObjectUtil.isEmpty(monitorThread) && ObjectUtil.isNotEmpty(connection)) {
            monitorThread = new SendTimeoutThread("mg_dolphin_send_monitor");
            monitorThread.start();
        }
    }

    /**
     * 停止监听
     */
    public void stopMonitor() {
        // Clearing the running flag and interrupting wakes a blocked thread; nulling the field
        // lets startMonitor create a fresh one.
        if (null != monitorThread) {
            monitorThread.setRunning(false);
            monitorThread.interrupt();
            monitorThread = null;
        }
    }

    /**
     * 清空（关闭所有服务，并清空资源）
     */
    @SuppressLint("VisibleForTests")
    public synchronized void disconnect() {
        // Order matters here. Pending connect messages are removed first, so a delayed reconnect
        // cannot fire during teardown. The monitor and heartbeat then stop before the connection
        // thread is closed.
        try {
            //取消连接中
            connecting = false;
            //移除连接发送的消息
            if (handler.hasMessages(connectMessageWhat)){
                handler.removeMessages(connectMessageWhat);
            }
            stopMonitor();
            stopHeartbeat();
            try {
                closeConnection();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Without autoReconnect, the network receiver is unregistered and connected is
            // cleared, so nothing restarts. With it, connected is set true, which makes the next
            // scheduleReconnect wait for the backoff.
            if (!autoReconnect) {
                if (null != networkReceiver) {
                    if (ObjectUtil.isNotEmpty(DolphinManager.getInstance().getContext())){
                        DolphinManager.getInstance().getContext().unregisterReceiver(networkReceiver);
                    }
                    networkReceiver = null;
                }
                connected = false;
            } else {
                connected = true;
            }
        } catch (Exception e) {
            // Only an exception whose toString is exactly the bare InterruptedException class
            // name, with no message, is silenced; every other exception is printed.
            if (!e.toString().equals("java.lang.InterruptedException")) {
                e.printStackTrace();
            }
        }
    }

    public boolean isConnecting() {
        return connecting;
    }

    public boolean isNetworkAvailable() {
        return networkAvailable;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isConnected() {
        return connected;
    }

    public double getBackoffTime() {
        return backoffTime;
    }

    /**
     * Lazily creates a default bean, so computeRetryDelay always has rbd, rm and rmd to read.
     */
    public FaultTolerantBean getFaultTolerantBean() {
        if (ObjectUtil.isEmpty(faultTolerantBean)) {
            faultTolerantBean = new FaultTolerantBean();
        }
        return faultTolerantBean;
    }

    /**
     * Attaches an observer to the process lifecycle; each ON_START then calls
     * DolphinManager.startForeGroundDolphin, while ON_STOP does nothing.
     */
    public void initForegroundChecker() {
        foregroundChecker = new DolphinForegroundChecker();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(foregroundChecker);
    }

    public class DolphinForegroundChecker implements LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void enterForeground() {
            DolphinManager.getInstance().startForeGroundDolphin();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void enterBackground() {
        }
    }

    /**
     * Values stay in seconds until the final conversion. First retry: a random value in [0,1) plus
     * rbd, e.g. 0.5 + 1 = 1.5 s, returned as 1500 ms. Later retries: (previous + random) times rm,
     * capped at rmd, e.g. (1.5 + 0.25) * 2 = 3.5 s, or 3 s when rmd is 3. Each result becomes the
     * next backoff, so delays grow until the cap.
     */
    public final long computeRetryDelay() {
        double delay;

        double currentBackoff = DolphinClient.getInstance().getBackoffTime();
        if (currentBackoff <= 0) {
            // 第一次重连：随机值加上基础退避时间
            delay = new Random().nextDouble() + DolphinClient.getInstance().getFaultTolerantBean().getRbd();
        } else {
            // 增加退避时间
            delay = (currentBackoff + new Random().nextDouble()) * DolphinClient.getInstance().getFaultTolerantBean().getRm();
            // 确保退避时间不超过最大值
            if (delay >= DolphinClient.getInstance().getFaultTolerantBean().getRmd()) {
                delay = DolphinClient.getInstance().getFaultTolerantBean().getRmd();
            }
        }

        // 更新下一次重连的退避时间
        DolphinClient.getInstance().setBackoffTime(delay);

        // 返回实际的重连延迟
        return (long) (delay * 1000); // 转换为毫秒
    }

    /**
     * The finally block nulls the field even if closing the channels throws, so startConnection
     * can build a new thread; the IOException still reaches the caller.
     */
    public final void closeConnection() throws IOException {
        if (connection != null) {
            connection.setRunning(false);
            connection.interrupt();
            try {
                connection.closeChannels();
            } finally {
                connection = null;
            }
        }
    }

    public final void stopHeartbeat() {
        if (null != heartbeatThread) {
            heartbeatThread.setRunning(false);
            heartbeatThread.interrupt();
            heartbeatThread = null;
        }
    }

}
