/*
 * Plain data holder for one traced request. HttpLoader fills in its URL, status and named step
 * durations, and the durations map keeps the order in which names were first put.
 */
package com.velrelor.task.http.data;

import com.velrelor.json.JsonInterface;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What HttpAnalyzer keeps for one traced request: its id, URL, status and step durations.
 */
public class NetworkTraceBean implements JsonInterface {

    private String id;
    private String url;
    private int httpStatus;
    /**
     * Keyed by step name. Putting a name again replaces its value but keeps its place in the
     * order.
     */
    private final Map<String, Long> durations = new LinkedHashMap<>();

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

    public int getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, Long> getDurations() {
        return durations;
    }

    public void putDuration(String name, long millis) {
        durations.put(name, millis);
    }
}
