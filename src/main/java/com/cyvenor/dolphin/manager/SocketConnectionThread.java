/*
 * Runs one non-blocking socket connection on a single selector, from connect through response
 * handling. run opens the selector and channel and starts a connect. The event loop then sends
 * connect-ready keys to onConnectable, which writes the first request and starts the timeout
 * monitor, and read-ready keys to onReadable. onReadable splits the stream into 33-byte headers
 * and bodies, keeping expectedLength, currentHeader and pendingBuffer across calls so frames split
 * over several reads are rebuilt. A 1001 body triggers sendPbRequest, a 1002 body configures fault
 * tolerance, reports timing and starts the heartbeat, and any exception ends the thread.
 */
package com.cyvenor.dolphin.manager;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cyvenor.dolphin.bean.FaultTolerantBean;
import com.cyvenor.dolphin.bean.LogReprtData;
import com.cyvenor.dolphin.bean.PacketHeader;
import com.cyvenor.dolphin.bean.PbBean;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import dolphin.util.DolphinPayloadUtil;
import dolphin.util.ObjectUtil;

/**
 * 管理长连接的线程，负责处理连接、读写事件
 */
public class SocketConnectionThread extends DolphinThread {

    //socket管道
    public SocketChannel channel;
    //selector
    public Selector selector;
    //控制线程是否一直循环执行
    public volatile boolean isRunning = true;
    //存储发送pb请求时的时间
    public long requestTime;

    //存储协议帧头，用于当拆包时的header
    public PacketHeader currentHeader;

    //协议体长度，用于拆包
    public int expectedLength = -1;
    //切包时临时缓存，防止包不完整
    public ByteBuffer pendingBuffer;
    public SocketConnectionThread(String name) {
        super(name);
    }

    /**
     * 连接host
     */
    public void connect() throws IOException {
        // On a non-blocking channel, connect usually returns before the handshake ends, so the
        // channel is registered for OP_CONNECT and onConnectable finishes the handshake.
        channel.connect(new InetSocketAddress("socket.example", 2880));
        channel.register(selector, SelectionKey.OP_CONNECT);
    }

    /**
     * 当连接是pending时，完成连接，发送请求后注册为读模式并开始监控，
     * 等待返回数据
     */
    public final void onConnectable(SelectionKey key) throws IOException {
        // 获取selector上的socket通道
        SocketChannel selectableChannel = (SocketChannel) key.channel();
        if (ObjectUtil.isEmpty(selectableChannel)) {
            return;
        }
        // finishConnect completes the pending handshake or throws if it failed; a throw ends run
        // and is reported.
        if (selectableChannel.isConnectionPending()) {
            selectableChannel.finishConnect();
        }

        if (selectableChannel.isOpen()
                && selectableChannel.isConnected()) {
            selectableChannel.configureBlocking(false); //设置为非阻塞模式
            //连接成功，请求权重组
            DolphinClient.getInstance().setRetryCount(1);
            // The retry count is reset to 1 for this first packet; sendPbRequest later sets 2, and
            // heartbeats count up from there.
            ByteBuffer request = DolphinPacketCodec.buildMonitorPacket(DolphinClient.getInstance().getRetryCount());
            // Writes repeat because a non-blocking write may be partial.
            while (request.hasRemaining()) {
                selectableChannel.write(request);
            }
            // Registering again on the same selector replaces the interest set, so the key now
            // waits for reads instead of connect.
            selectableChannel.register(selector, SelectionKey.OP_READ);
            // Monitoring starts only after the request is fully written; the heartbeat thread
            // stops it before each heartbeat.
            DolphinClient.getInstance().startMonitor();
        }
    }

    /**
     * Answers a 1001 frame whose body onReadable has already set. It records elapsedRealtime as
     * requestTime, which is later passed along with the 1002 response, then sends the pb packet
     * and clears currentHeader. If any condition fails, nothing happens.
     */
    public final void sendPbRequest(SocketChannel channel) throws IOException {
        //解析权重协议后发送pb
        if (ObjectUtil.isNotEmpty(currentHeader)
                && ObjectUtil.isNotEmpty(currentHeader.getBody())
                && currentHeader.getTimestamp() == 1001
                && channel.isOpen()
                && channel.isConnected()) {
            requestTime = SystemClock.elapsedRealtime();
            DolphinClient.getInstance().setRetryCount(2);
            ByteBuffer request = DolphinPacketCodec.buildPbPacket(currentHeader.getBody(), DolphinClient.getInstance().getRetryCount());
            while (request.hasRemaining()) {
                channel.write(request);
            }
            // Cleared so the same header is not sent twice; onReadable resets expectedLength after
            // this returns.
            currentHeader = null;
            channel.configureBlocking(false); //设置为非阻塞模式
            channel.register(selector, SelectionKey.OP_READ);
        }
    }

    /**
     * 来控制是否一直循环执行
     */
    public void setRunning(boolean isRunning) {
        this.isRunning = isRunning;
    }

    /**
     * 计时连接
     */
    public void connectTimed() throws IOException {
        // Stores the wall-clock start that is used to compute connection time when the 1002
        // response arrives.
        DolphinManager.getInstance().setRequestTimeConsuming(System.currentTimeMillis());
        connect();
    }

    /**
     * 当有数据可读时调用，请求连接成功后，会返回权重组和pb。
     */
    public final void onReadable(SelectionKey key) throws IOException {
        SocketChannel selectableChannel = (SocketChannel) key.channel();
        if (ObjectUtil.isEmpty(selectableChannel)) {
            return;
        }
        if (selectableChannel.isOpen()
                && selectableChannel.isConnected()) {
            // The buffer holds exactly what the current frame part needs, so one read never
            // consumes bytes that belong to the next part.
            ByteBuffer buffer = ByteBuffer.allocate(0);
            //33为协议帧头长度，10485760为单包长度上限
            switch (expectedLength) {
                case -1:
                // No header yet, so the buffer has room for exactly one 33-byte header.
                buffer = ByteBuffer.allocate(33);
                break;
                case 10485760:
                buffer = ByteBuffer.allocate(0);
                break;
                default:
                // A body is expected, so the buffer has room for exactly its length, which the
                // header branch has already bounded.
                if (expectedLength < 10485760) {
                    buffer = ByteBuffer.allocate(expectedLength);
                }
                break;
            }
            //有上次切包玩剩餘的包
            if (pendingBuffer != null) {
                // pendingBuffer was filled to capacity, so flip makes all its saved bytes
                // readable, and they are copied first so the read appends after them. Example: 20
                // header bytes saved last time plus up to 13 read now make the full 33-byte
                // header.
                pendingBuffer.flip();
                buffer.put(pendingBuffer);
                pendingBuffer = null;
            }

            //读取当前协议帧需要的包
            int bytesRead = selectableChannel.read(buffer);
            // A negative count means the peer closed the stream; it is thrown as a timeout, so run
            // reports it and the thread ends.
            if (bytesRead < 0) {
                String timeOutMsg = LogReprtData.CONNECT_ABNORMAL.getError() + " Read timed out";
                throw new SocketTimeoutException(timeOutMsg);
            }
            buffer.flip();

            // Each pass consumes either a header or a body; partial data is saved and the loop
            // breaks until the next read event.
            while (buffer.remaining() > 0) {
                //尚未拿到header
                if (expectedLength == -1) {
                    //包含header
                    if (buffer.remaining() >= 33) {
                        this.currentHeader = PacketHeader.parse(buffer);
                        int bodyLength = currentHeader.getBodyLength();
                        // A length outside 0 to 10485760 (10 MiB) cannot be framed, so the
                        // connection fails with an IOException.
                        if (bodyLength < 0 || bodyLength > 10485760) {
                            currentHeader = null;
                            throw new IOException(LogReprtData.CONNECT_ABNORMAL.getError() + " Invalid body length: " + bodyLength);
                        }
                        // A header with no body is a complete frame; it is dropped and parsing
                        // goes on.
                        if (bodyLength == 0) {
                            currentHeader = null;
                            continue;
                        }
                        // From here on, the next call allocates a buffer of this length for the
                        // body.
                        expectedLength = bodyLength;
                    } else {//header不完整，缓存等待下次读取
                        // Saves only the unread tail; the next call copies it into a fresh 33-byte
                        // buffer before reading.
                        pendingBuffer = ByteBuffer.allocate(buffer.remaining());
                        pendingBuffer.put(buffer);
                        break;
                    }
                } else {//body需要拆包
                    if (buffer.remaining() >= expectedLength) {
                        // The body is taken by the header's length, which equals expectedLength at
                        // this point.
                        byte[] body = new byte[currentHeader.getBodyLength()];
                        buffer.get(body, 0, currentHeader.getBodyLength());
                        // When the reserved field is 1, the body is gunzipped before it is
                        // decoded.
                        if (currentHeader.getReserved() == 1) {
                            body = DolphinPayloadUtil.gzipDecompress(body);
                        }
                        String response;
                        // Empty or blank bodies reset the frame state and are otherwise ignored.
                        if (ObjectUtil.isEmpty(body)) {
                            currentHeader = null;
                            expectedLength = -1;
                            continue;
                        }
                        response = new String(body, StandardCharsets.UTF_8).trim();
                        if (TextUtils.isEmpty(response)) {
                            currentHeader = null;
                            expectedLength = -1;
                            continue;
                        }
                        if (currentHeader.getTimestamp() == 1002) {
                            //获取到权重组
                            FaultTolerantBean.getFaultTolerantBean(response, requestTime);
                            currentHeader = null;
                            DolphinClient.getInstance().setConnecting(true);
                            // Milliseconds since the start stored by setRequestTimeConsuming; run
                            // refreshes that start through connectTimed only when the client
                            // reports isConnected, and otherwise the stored value is used as is.
                            long timeDifference = System.currentTimeMillis() - DolphinManager.getInstance().getRequestTimeConsuming();
                            // The status callback fires once and is then cleared, so later 1002
                            // responses do not call it again.
                            if (DolphinManager.getInstance().getMgDolphinServerStatusBlock() != null) {
                                DolphinManager.getInstance().getMgDolphinServerStatusBlock().mgDolphinServerStatusBlock();
                                DolphinManager.getInstance().setMgDolphinServerStatusBlock(null);
                            }
                            //上报连接时间
                            if (DolphinClient.getInstance().isConnected()) {
                                //之前连接过
                                DolphinClient.getInstance().setConnected(false);
                                // After a reconnect, the backoff is reset to 0 and the connected
                                // flag is cleared before the reconnection time is reported.
                                DolphinClient.getInstance().setBackoffTime(0.0);
                                LogReporter.getInstance().report(LogReprtData.SOCKET_RECONNECTION_TIME.getValue(), LogReprtData.SOCKET_RECONNECTION_TIME.getError(), timeDifference);
                            } else {
                                LogReporter.getInstance().report(LogReprtData.SOCKET_CONNECTION_TIME.getValue(), LogReprtData.SOCKET_CONNECTION_TIME.getError(), timeDifference);
                            }

                            // 1L is a nonzero request time, so LogReporter uploads this success
                            // event at once instead of batching it.
                            LogReporter.getInstance().report(LogReprtData.SOCKET_CONNECTION_SUCCESS.getValue(), LogReprtData.SOCKET_CONNECTION_SUCCESS.getError(), 1L);
                            //发起心跳
                            DolphinClient.getInstance().startHeartbeat();
                        } else if (currentHeader.getTimestamp() == 1001) {
                            //设置body为pb
                            PbBean pb = new Gson().fromJson(response, PbBean.class);
                            // The parsed body is kept on the header so sendPbRequest can build the
                            // packet from it.
                            currentHeader.setBody(pb);
                            //发送pb请求
                            sendPbRequest(selectableChannel);
                        }
                        //重置协议帧初始状态
                        expectedLength = -1;
                        if (ObjectUtil.isNotEmpty(pendingBuffer)) {
                            pendingBuffer = ByteBuffer.allocate(0);
                        }
                    } else {//仍需更多数据才能返回
                        // Partial body bytes are saved so the next call copies them into a buffer
                        // of expectedLength before reading the rest.
                        if (buffer.remaining() < 10485760) {
                            pendingBuffer = ByteBuffer.allocate(buffer.remaining());
                            pendingBuffer.put(buffer);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Closes and nulls the channel, then the selector. With both gone, the event loop's guard
     * skips selecting and only re-checks isRunning, so setRunning(false) is still needed to end
     * run.
     */
    public void closeChannels() throws IOException {
        if (channel != null) {
            channel.socket().close();
            channel.close();
            channel = null;
        }

        if (selector != null) {
            selector.close();
            selector = null;
        }
    }

    public Selector getSelector() {
        return selector;
    }

    public SocketChannel getChannel() {
        return channel;
    }

    /**
     * Blocks in select until a key is ready, then handles each selected key; connect and read are
     * the only events it dispatches.
     */
    public final void runEventLoop() throws IOException {
        while (isRunning) {
            // While the selector or channel is missing or closed, the loop only re-checks
            // isRunning.
            if (!ObjectUtil.isNotEmpty(selector)
                    || !selector.isOpen()
                    || !ObjectUtil.isNotEmpty(channel)
                    || !channel.isOpen()) {
                continue;
            }
            selector.select();
            // closeChannels may have closed the selector while select was blocked, and in that
            // case its key set is not touched.
            if (selector.isOpen()) {
                Iterator<SelectionKey> keyIterator = selector.selectedKeys().iterator();
                while (keyIterator.hasNext()) {
                    SelectionKey key = keyIterator.next();
                    keyIterator.remove();
                    //selectedKeys() 集合的元素永远不会被 Selector 移除（remove()），我们通常需要手动删除（keys.remove()）
                    if (!key.isValid()) {
                        continue;
                    }
                    // Only one event is handled per key in each pass, and connect takes precedence
                    // over read.
                    if (key.isConnectable()) {
                        onConnectable(key);
                    } else if (key.isReadable()) {
                        onReadable(key);
                    }
                }
            }
        }
    }

    @Override
    public void run() {
        try {
            selector = Selector.open(); //创建Selector对象
            channel = SocketChannel.open();//创建SocketChannel对象
            channel.configureBlocking(false);
            // connectTimed also records the start time used for the reconnection report; the plain
            // connect leaves that time untouched.
            if (DolphinClient.getInstance().isConnected()) {
                connectTimed();
            } else {
                connect();
            }
            runEventLoop();
        } catch (Exception e) {
            // Same silent-interrupt rule as in the other threads; every other failure, including
            // the read errors thrown in onReadable, is reported once and ends this thread.
            if (!e.toString().equals("java.lang.InterruptedException")) {
                DolphinClient.getInstance().reportAbnormalConnection(e.toString());
                Log.w(SocketConnectionThread.class.getName(), e.toString());
            }
        }
    }
}
