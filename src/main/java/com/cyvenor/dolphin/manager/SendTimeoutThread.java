/*
 * Works as a send-timeout watchdog. It sleeps for the configured timeout and, if still running
 * when it wakes, logs a send timeout, disconnects and schedules a reconnect, then starts another
 * round. To stop it before the timeout runs out, call setRunning(false) or interrupt it.
 */
package com.cyvenor.dolphin.manager;

import android.util.Log;

import com.cyvenor.dolphin.bean.LogReprtData;

public class SendTimeoutThread extends DolphinThread {
    public volatile boolean running = true;
    public SendTimeoutThread(String name) {
        super(name);
    }

    /**
     * 控制超时计时循环是否继续执行
     */
    public void setRunning(boolean isRunning) {
        this.running = isRunning;
    }
    @Override
    public void run() {
        try {
            while (running) {
                // The timeout is in seconds; for example, to=10 waits 10000 ms.
                Thread.sleep(DolphinClient.getInstance().getFaultTolerantBean().getTo() * 1000);
                //计时结束时仍未被停止，视为发送超时，断开并重连
                if (running) {
                    // Reported with request time 0, so the event goes to LogReporter's batched
                    // pending list rather than an immediate upload.
                    LogReporter.getInstance().report(LogReprtData.SEND_TIMEOUT.getValue(),LogReprtData.SEND_TIMEOUT.getError(),0L);
                    DolphinClient.getInstance().disconnect();
                    DolphinClient.getInstance().scheduleReconnect();
                }
            }
        } catch (Exception e) {
            if (!e.toString().equals("java.lang.InterruptedException")) {
                Log.w(SendTimeoutThread.class.getName(), e.toString());
            }
        }
    }
}
