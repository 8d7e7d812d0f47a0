/*
 * Holds the record of one network call as plain bean state: an id, a URL, a DNS address list, the
 * remote IP and port, and two maps from string keys to Long values. The EVENT_ and TRACE_NAME_
 * constants are fixed string keys, and nothing here fills or reads the maps. Callers put values in
 * through the getters and decide which keys appear and in what order.
 */
package com.cyvenor.task.http.data;

import com.velrelor.json.JsonInterface;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Timings of one call, keyed by its id: the time of each okhttp event (TraceEventListener) and the
 * durations of the phases computed from them.
 */
public class NetworkTraceBean implements JsonInterface {

    /**
     * The string values, not the constant names, become the map keys, so changing a value renames
     * every stored entry.
     */
    public static final String EVENT_CALL_START = "callStart";
    public static final String EVENT_CALL_END = "callEnd";
    public static final String EVENT_CALL_FAILED = "callFailed";
    public static final String EVENT_DNS_START = "dnsStart";
    public static final String EVENT_DNS_END = "dnsEnd";
    public static final String EVENT_DNS_FAILED = "dnsFailed";
    public static final String EVENT_SECURE_CONNECT_START = "secureConnectStart";
    public static final String EVENT_SECURE_CONNECT_END = "secureConnectEnd";
    public static final String EVENT_CONNECT_START = "connectStart";
    public static final String EVENT_CONNECT_END = "connectEnd";
    public static final String EVENT_CONNECT_FAILED = "connectFailed";
    public static final String EVENT_REQUEST_HEADERS_START = "requestHeadersStart";
    public static final String EVENT_REQUEST_HEADERS_END = "requestHeadersEnd";
    public static final String EVENT_REQUEST_BODY_START = "requestBodyStart";
    public static final String EVENT_REQUEST_BODY_END = "requestBodyEnd";
    public static final String EVENT_RESPONSE_HEADERS_START = "responseHeadersStart";
    public static final String EVENT_RESPONSE_HEADERS_END = "responseHeadersEnd";
    public static final String EVENT_RESPONSE_BODY_START = "responseBodyStart";
    public static final String EVENT_RESPONSE_BODY_END = "responseBodyEnd";
    public static final String EVENT_RESPONSE_BODY_LENGTH = "responseBodyLength";

    /**
     * Phase names, a key set kept apart from the event keys above.
     */
    public static final String TRACE_NAME_TOTAL = "Total";
    public static final String TRACE_NAME_DNS = "DNS";
    public static final String TRACE_NAME_SECURE_CONNECT = "SecureConnect";
    public static final String TRACE_NAME_CONNECT = "Connect";
    public static final String TRACE_NAME_REQUEST_HEADERS = "RequestHeaders";
    public static final String TRACE_NAME_REQUEST_BODY = "RequestBody";
    public static final String TRACE_NAME_RESPONSE_HEADERS = "ResponseHeaders";
    public static final String TRACE_NAME_RESPONSE_BODY = "ResponseBody";

    private String id;
    private String url;
    /**
     * Holds the list passed to setDnsList by reference, and is null until that is called.
     */
    private List<String> dnsList;
    private String remoteIp;
    private String remotePort;
    /**
     * LinkedHashMap keeps keys in the order they were first put, so iteration lists events in
     * recording order. Putting an existing key again replaces its value but keeps its place.
     */
    private final Map<String, Long> networkEventsMap = new LinkedHashMap<>();
    /**
     * A map with one Long per phase name, ordered by first insertion like networkEventsMap.
     */
    private final Map<String, Long> traceItemList = new LinkedHashMap<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getDnsList() {
        return dnsList;
    }

    public void setDnsList(List<String> dnsList) {
        this.dnsList = dnsList;
    }

    public String getRemoteIp() {
        return remoteIp;
    }

    public void setRemoteIp(String remoteIp) {
        this.remoteIp = remoteIp;
    }

    public String getRemotePort() {
        return remotePort;
    }

    public void setRemotePort(String remotePort) {
        this.remotePort = remotePort;
    }

    /**
     * Returns the live map, not a copy, so puts through it change this bean; the field is final,
     * so the map itself is never replaced.
     */
    public Map<String, Long> getNetworkEventsMap() {
        return networkEventsMap;
    }

    public Map<String, Long> getTraceItemList() {
        return traceItemList;
    }
}
