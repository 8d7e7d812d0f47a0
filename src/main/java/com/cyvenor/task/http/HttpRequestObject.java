package com.cyvenor.task.http;

import com.cyvenor.json.JsonInterface;

/*
*  http 请求体
* */
public class HttpRequestObject implements JsonInterface {
    public String url;
    public HttpParams params;
    /**
     * Transient, so Gson serialization of the request leaves the channel out.
     */
    public transient HttpChannel channel;

    public HttpTraceObject traceData = new HttpTraceObject();
    public boolean wholeResponse;
    public boolean removeSupportParam;
    public boolean enableSmartDns;//是否允许智能域名解析
}
