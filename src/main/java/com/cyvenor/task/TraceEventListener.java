/*
 * Records OkHttp call phase timestamps into a per-call NetworkTraceBean held by HttpAnalyzer and
 * turns them into phase durations when the call ends or fails. Each listener instance gets a
 * numeric callId from a shared AtomicLong, and every record method looks the trace up by that id,
 * so all events of one call land in the same maps. Event callbacks store
 * SystemClock.elapsedRealtime values under event keys, plus URL, DNS addresses, remote IP and
 * port, and computeTraceItems, run from callEnd or callFailed, writes each duration into the trace
 * item map. factory gives OkHttp a fresh listener per call.
 */
package com.cyvenor.task;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.cyvenor.task.http.HttpAnalyzer;
import com.cyvenor.task.http.data.NetworkTraceBean;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 记录每次网络请求各阶段的时间点并计算耗时
 */
public class TraceEventListener extends EventListener {
    public String callId;
    public final static String TAG = "MgtvEventListener";

    /**
     * Shared by all instances, so each listener, and so each call made through factory, gets a
     * distinct id starting at 1, even across threads.
     */
    public static AtomicLong callIdCounter = new AtomicLong(1);

    /**
     * Returns end minus start when both keys exist, else 0; start 1000 and end 1350 give 350. A
     * phase with a missing event therefore shows as 0.
     */
    public static long durationBetween(Map<String, Long> networkEventsMap, String startEvent, String endEvent) {
        if (networkEventsMap.containsKey(startEvent) && networkEventsMap.containsKey(endEvent)) {
            long endTime = networkEventsMap.get(endEvent);
            long startTime = networkEventsMap.get(startEvent);
            return endTime - startTime;
        }
        return 0;
    }

    public TraceEventListener() {
        super();
        callId = String.valueOf(callIdCounter.getAndIncrement());
    }

    public String getCallId() {
        return callId;
    }


    public final void recordUrl(String url) {
        HttpAnalyzer.getInstance().getOrCreateTrace(callId).setUrl(url);
    }

    public final void recordEvent(String seqId) {
        // elapsedRealtime counts milliseconds since boot and ignores wall-clock changes, so
        // differences are real durations. Recording the same event again overwrites the earlier
        // time, so repeated phases keep their latest start or end.
        HttpAnalyzer.getInstance().getOrCreateTrace(callId).getNetworkEventsMap().put(seqId, SystemClock.elapsedRealtime());
    }

    public final void recordDns(List<String> ips) {
        HttpAnalyzer.getInstance().getOrCreateTrace(callId).setDnsList(ips);
    }

    public final void recordRemoteIp(String remoteIp) {
        HttpAnalyzer.getInstance().getOrCreateTrace(callId).setRemoteIp(remoteIp);
    }

    public final void recordRemotePort(String remotePort) {
        HttpAnalyzer.getInstance().getOrCreateTrace(callId).setRemotePort(remotePort);
    }

    public final void recordResponseBodyLength(long length) {
        // The body-end time and the byte count go into the same map of Long values, the count
        // under its own key rather than as a time.
        Map<String, Long> networkEventsMap = HttpAnalyzer.getInstance().getOrCreateTrace(callId)
                .getNetworkEventsMap();
        networkEventsMap.put(NetworkTraceBean.EVENT_RESPONSE_BODY_END, SystemClock.elapsedRealtime());
        networkEventsMap.put(NetworkTraceBean.EVENT_RESPONSE_BODY_LENGTH, length);
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        recordEvent(NetworkTraceBean.EVENT_CALL_START);
        recordUrl(call.request().url().toString());
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        recordEvent(NetworkTraceBean.EVENT_DNS_START);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        // A null, empty or null-first list is recorded as DNS failure with no addresses and no
        // DNS_END, which makes computeTraceItems use the failed branch.
        if (inetAddressList == null || inetAddressList.size() == 0 ||
                inetAddressList.get(0) == null) {
            recordEvent(NetworkTraceBean.EVENT_DNS_FAILED);
            return;
        }
        recordEvent(NetworkTraceBean.EVENT_DNS_END);
        List<String> ipList = new ArrayList<>();
        // Null entries are skipped; getHostAddress gives the textual IP.
        for(InetAddress inetAddress : inetAddressList) {
            if (inetAddress != null) {
                ipList.add(inetAddress.getHostAddress());
            }
        }
        if (ipList.size() > 0) {
            recordDns(ipList);
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        recordEvent(NetworkTraceBean.EVENT_SECURE_CONNECT_START);
    }

    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        recordEvent(NetworkTraceBean.EVENT_SECURE_CONNECT_END);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        recordEvent(NetworkTraceBean.EVENT_CONNECT_START);
        // Port and IP are taken at each connect start, so after several attempts the last tried
        // address remains.
        if (inetSocketAddress != null) {
            recordRemotePort(String.valueOf(inetSocketAddress.getPort()));
            if (inetSocketAddress.getAddress() != null) {
                recordRemoteIp(inetSocketAddress.getAddress().getHostAddress());
            }
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        recordEvent(NetworkTraceBean.EVENT_CONNECT_END);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        // A failed attempt followed by a successful one leaves CONNECT_END present, and the
        // connect time then uses it.
        recordEvent(NetworkTraceBean.EVENT_CONNECT_FAILED);
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        recordEvent(NetworkTraceBean.EVENT_REQUEST_HEADERS_START);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        recordEvent(NetworkTraceBean.EVENT_REQUEST_HEADERS_END);
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        recordEvent(NetworkTraceBean.EVENT_REQUEST_BODY_START);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        recordEvent(NetworkTraceBean.EVENT_REQUEST_BODY_END);
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        recordEvent(NetworkTraceBean.EVENT_RESPONSE_HEADERS_START);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        recordEvent(NetworkTraceBean.EVENT_RESPONSE_HEADERS_END);
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        recordEvent(NetworkTraceBean.EVENT_RESPONSE_BODY_START);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        // The body end time is stored by recordResponseBodyLength, not by recordEvent.
        recordResponseBodyLength(byteCount);
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        recordEvent(NetworkTraceBean.EVENT_CALL_END);
        // Computed after CALL_END is stored so the total includes it.
        computeTraceItems();
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        recordEvent(NetworkTraceBean.EVENT_CALL_FAILED);
        // Same as callEnd, but the total then spans CALL_START to CALL_FAILED.
        computeTraceItems();
    }

    /**
     * Writes one duration per phase into the trace item map, overwriting earlier values. Total,
     * DNS and connect use their end event when present and otherwise measure to the matching
     * failed event; other phases are 0 when either event is missing.
     */
    public final void computeTraceItems() {
        NetworkTraceBean rawTrace = HttpAnalyzer.getInstance().getOrCreateTrace(callId);
        Map<String, Long> networkEventsMap = rawTrace.getNetworkEventsMap();
        Map<String, Long> traceItemList = rawTrace.getTraceItemList();

        // Call Total
        if (networkEventsMap.get(NetworkTraceBean.EVENT_CALL_END) != null) {
            // Example: CALL_START 1000 and CALL_END 1420 give 420; a failed call with CALL_FAILED
            // 1300 gives 300 instead.
            long callTime = durationBetween(networkEventsMap,
                    NetworkTraceBean.EVENT_CALL_START, NetworkTraceBean.EVENT_CALL_END);
            traceItemList.put(NetworkTraceBean.TRACE_NAME_TOTAL, callTime);
        } else {
            long callFailed = durationBetween(networkEventsMap,
                    NetworkTraceBean.EVENT_CALL_START, NetworkTraceBean.EVENT_CALL_FAILED);
            traceItemList.put(NetworkTraceBean.TRACE_NAME_TOTAL, callFailed);
        }

        // DNS
        if (networkEventsMap.get(NetworkTraceBean.EVENT_DNS_END) != null) {
            long dnsTime = durationBetween(networkEventsMap,
                    NetworkTraceBean.EVENT_DNS_START, NetworkTraceBean.EVENT_DNS_END);
            traceItemList.put(NetworkTraceBean.TRACE_NAME_DNS, dnsTime);
        } else {
            // When neither DNS_END nor DNS_FAILED was recorded, such as a call with no DNS events,
            // this yields 0.
            long dnsTime = durationBetween(networkEventsMap,
                    NetworkTraceBean.EVENT_DNS_START, NetworkTraceBean.EVENT_DNS_FAILED);
            traceItemList.put(NetworkTraceBean.TRACE_NAME_DNS, dnsTime);
        }

        // Secure Connect Time
        long secureConnectTime = durationBetween(networkEventsMap,
                NetworkTraceBean.EVENT_SECURE_CONNECT_START, NetworkTraceBean.EVENT_SECURE_CONNECT_END);
        // A call without TLS records no secure connect events, so this is 0.
        traceItemList.put(NetworkTraceBean.TRACE_NAME_SECURE_CONNECT, secureConnectTime);

        // Connect
        if (networkEventsMap.get(NetworkTraceBean.EVENT_CONNECT_END) != null) {
            long connectTime = durationBetween(networkEventsMap,
                    NetworkTraceBean.EVENT_CONNECT_START, NetworkTraceBean.EVENT_CONNECT_END);
            traceItemList.put(NetworkTraceBean.TRACE_NAME_CONNECT, connectTime);
        } else {
            long connectTime = durationBetween(networkEventsMap,
                    NetworkTraceBean.EVENT_CONNECT_START, NetworkTraceBean.EVENT_CONNECT_FAILED);
            traceItemList.put(NetworkTraceBean.TRACE_NAME_CONNECT, connectTime);
        }

        // Request Headers
        long requestHeaderTime = durationBetween(networkEventsMap,
                NetworkTraceBean.EVENT_REQUEST_HEADERS_START, NetworkTraceBean.EVENT_REQUEST_HEADERS_END);
        traceItemList.put(NetworkTraceBean.TRACE_NAME_REQUEST_HEADERS, requestHeaderTime);


        //Request Body
        long requestBodyTime = durationBetween(networkEventsMap,
                NetworkTraceBean.EVENT_REQUEST_BODY_START, NetworkTraceBean.EVENT_REQUEST_BODY_END);
        // A request with no body records no body events and gets 0.
        traceItemList.put(NetworkTraceBean.TRACE_NAME_REQUEST_BODY, requestBodyTime);

        //Response Headers
        long responseHeadersTime = durationBetween(networkEventsMap,
                NetworkTraceBean.EVENT_RESPONSE_HEADERS_START, NetworkTraceBean.EVENT_RESPONSE_HEADERS_END);
        traceItemList.put(NetworkTraceBean.TRACE_NAME_RESPONSE_HEADERS, responseHeadersTime);

        //Response Body
        long responseBodyTime = durationBetween(networkEventsMap,
                NetworkTraceBean.EVENT_RESPONSE_BODY_START, NetworkTraceBean.EVENT_RESPONSE_BODY_END);
        // The end time here is the one recordResponseBodyLength stored.
        traceItemList.put(NetworkTraceBean.TRACE_NAME_RESPONSE_BODY, responseBodyTime);
    }

    /**
     * Hand this to OkHttp's eventListenerFactory so each call gets its own listener and therefore
     * its own callId.
     */
    public static EventListener.Factory factory() {
        return new EventListener.Factory() {
            @Override
            public EventListener create(Call call) {
                return new TraceEventListener();
            }
        };
    }
}
