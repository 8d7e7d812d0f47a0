/*
 * Sends heartbeat packets on an already open socket channel at a fixed interval until stopped.
 * Each round stops the send-timeout monitor, raises the retry counter shared through the client
 * singleton, and writes the packet built from that counter. It then re-registers the channel for
 * reads on the given selector and sleeps for the heartbeat interval. The caller supplies the
 * selector and channel, and this thread only writes, leaving reads to whoever selects on that
 * selector.
 */
package com.cyvenor.dolphin.manager;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

import dolphin.util.ObjectUtil;

public class HeartbeatThread extends DolphinThread {
    public volatile boolean running = true;
    public boolean requestSent = false;
    public final Selector selector;
    public final SocketChannel channel;
    public HeartbeatThread(String name, Selector selector, SocketChannel channel) {
        super(name);
        this.selector = selector;
        this.channel = channel;
    }

    /**
     * 控制心跳循环是否继续执行
     */
    public void setRunning(boolean isRunning) {
        this.running = isRunning;
    }
    public void setRequestSent(boolean isRequest){
        this.requestSent = isRequest;
    }

    @Override
    public void run() {
        try {
            // The loop is ended by setRunning(false), or by an interrupt during the sleep, which
            // leaves through the catch.
            while (running) {
                // While the selector or channel is missing or closed, the round is skipped and the
                // loop only re-checks running.
                if (!ObjectUtil.isNotEmpty(selector)
                        || !selector.isOpen()
                        || !ObjectUtil.isNotEmpty(channel)
                        || !channel.isConnected()
                        || !channel.isOpen()) {
                    continue;
                }
                //停止监控计时
                DolphinClient.getInstance().stopMonitor();
                // The counter continues from whatever the connection thread last set: after the pb
                // request sets 2, the first heartbeat sends 3 and the next one sends 4.
                int retryCount = DolphinClient.getInstance().getRetryCount() + 1;
                DolphinClient.getInstance().setRetryCount(retryCount);
                ByteBuffer request = DolphinPacketCodec.buildHeartbeatPacket(retryCount);
                setRequestSent(true);
                channel.configureBlocking(false); //设置为非阻塞模式
                // A non-blocking write may send only part of the buffer, so it repeats until every
                // byte is out.
                while (request.hasRemaining()) {
                    channel.write(request);
                }
                channel.register(selector, SelectionKey.OP_READ);
                //等待心跳间隔（秒）
                Thread.sleep(DolphinClient.getInstance().getFaultTolerantBean().getHb() * 1000);
            }
        } catch (Exception e) {
            // Only an exception whose text is exactly the InterruptedException class name stays
            // silent; any other failure is reported to the client as an abnormal connection and
            // logged.
            if (!e.toString().equals("java.lang.InterruptedException")) {
                DolphinClient.getInstance().reportAbnormalConnection(e.toString());
                Log.w(HeartbeatThread.class.getName(), e.toString());
            }
        }
    }
}
