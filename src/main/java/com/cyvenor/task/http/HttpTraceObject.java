package com.cyvenor.task.http;

import androidx.collection.SimpleArrayMap;

import com.cyvenor.json.JsonInterface;

import app.net.RequestError;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

/*
*  http 某次请求的请求数据和返回数据
* */
public class HttpTraceObject implements JsonInterface {
    /**
     * Step ids used with stepStart and stepEnd. One call can start or end several steps with the
     * same timestamp.
     */
    public static final int STEP_TOTAL = 1;
    public static final int STEP_REQUEST = 2;
    public static final int STEP_TOTAL_TCP = 3;
    public static final int STEP_LAST_TCP = 4;
    public static final int STEP_RESPONSE = 5;
    public ArrayList<RequestError> mRetryLogs = new ArrayList<>();
    private String mAnalyzerId;

    private Map<String, String> header;
    private Map<String, String> body;
    private String bodyText;
    private String url;
    private String finalUrl;
    private String method;
    private boolean isBodyGZip;
    private MultiParts multiParts;
    private String contentType;
    private Headers responseHeader;

    private Exception exception;
    private int httpStatus;
    private String response;

    /**
     * Each entry is {start, end} in milliseconds. The end stays null until stepEnd is called.
     */
    private SimpleArrayMap<Integer, Long[]> stepDurationMap = new SimpleArrayMap<>();
    public Request finalRequest;

    @Deprecated
    public String getIp() {
        return "";
    }

    public Map<String, String> getHeader() {
        return header;
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }

    public Map<String, String> getBody() {
        return body;
    }

    public void setBody(Map<String, String> body) {
        this.body = body;
    }

    public String getBodyText() {
        return bodyText;
    }

    public boolean isBodyGZip() {
        return isBodyGZip;
    }

    public void setBodyGZip(boolean bodyGZip) {
        isBodyGZip = bodyGZip;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFinalUrl() {
        return finalUrl;
    }

    public void setFinalUrl(String finalUrl) {
        this.finalUrl = finalUrl;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Headers getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(Headers responseHeader) {
        this.responseHeader = responseHeader;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public MultiParts getMultiParts() {
        return multiParts;
    }

    public void setMultiParts(MultiParts multiParts) {
        this.multiParts = multiParts;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Returns end minus start; for example, 1500 - 1200 gives 300 ms. Returns -1 if the step was
     * never started or never ended.
     */
    public long getStepDuration(int step) {
        Long[] timeStamp = stepDurationMap.get(step);
        if (timeStamp != null && timeStamp[0] != null && timeStamp[1] != null) {
            return timeStamp[1] - timeStamp[0];
        }
        return -1;
    }

    /**
     * Steps that were never started are ignored. Calling this again overwrites the end time.
     */
    public void stepEnd(int... steps) {
        long timeStamp = System.currentTimeMillis();
        for (int step : steps) {
            Long[] timeStampStep = stepDurationMap.get(step);
            if (timeStampStep != null) {
                timeStampStep[1] = timeStamp;
            }
        }
    }

    /**
     * Starting a step again discards its earlier start and end.
     */
    public void stepStart(int... steps) {
        long timeStamp = System.currentTimeMillis();
        for (int step : steps) {
            stepDurationMap.put(step, new Long[]{timeStamp, null});
        }
    }

    public String getAnalyzerId() {
        return mAnalyzerId;
    }

    public void setAnalyzerId(String analyzerId) {
        mAnalyzerId = analyzerId;
    }

    @Override
    public String toString() {
        return "HttpTraceObject{" +
            "url='" + url + '\'' +
            ", finalUrl='" + finalUrl + '\'' +
            ", method='" + method + '\'' +
            ", header=" + header +
            ", body=" + body +
            ", bodyText='" + bodyText + '\'' +
            ", isBodyGZip=" + isBodyGZip +
            ", multiParts=" + multiParts +
            ", contentType='" + contentType + '\'' +
            ", exception=" + exception +
            ", httpStatus=" + httpStatus +
            ", response='" + response + '\'' +
            ", finalRequest=" + finalRequest +
            ", mRetryLogs=" + mRetryLogs +
            ", responseHeader=" + responseHeader +
            ", mAnalyzerId='" + mAnalyzerId + '\'' +
            ", stepDurationMap=" + stepDurationMap +
            '}';
    }
}
