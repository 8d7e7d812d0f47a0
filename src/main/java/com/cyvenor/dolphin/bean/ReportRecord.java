package com.cyvenor.dolphin.bean;

import com.cyvenor.dolphin.manager.DolphinManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One connection-log record. Failures of a kind are counted and sent together; timed events go at
 * once with their time as the value.
 */
public class ReportRecord {
    private static final Map<Integer, Integer> TYPE_COUNTS = new HashMap<>();

    private int appId;
    private int serverId;
    private String deviceId;
    private long createTime;
    private long eventTime;
    private int subType;
    private int type;
    private long value;
    private String data;

    /** A record of msg: times is how often it happened, kind its report type, value its time. */
    public static ReportRecord create(String msg, int times, int kind, long value) {
        ReportRecord record = new ReportRecord();
        MGDolphinSDKModel model = DolphinManager.getInstance().getMgDolphinSdkModel();
        if (model != null) {
            record.appId = model.getAid();
            record.serverId = model.getServerId();
            record.deviceId = model.getDid();
        }
        record.createTime = System.currentTimeMillis();
        record.data = msg;
        record.type = times;
        record.subType = kind;
        record.value = value;
        return record;
    }

    /** Counts one more failure of the kind; returns how many were counted before this one. */
    public static synchronized int incrementType(int kind) {
        Integer count = TYPE_COUNTS.get(kind);
        int before = count == null ? 0 : count;
        TYPE_COUNTS.put(kind, before + 1);
        return before;
    }

    /**
     * One record for a batch: the messages joined with ";", the kind of the first, how often each
     * kind happened as the count, and the time of the last as the event time.
     */
    public static synchronized ReportRecord merge(List<ReportRecord> records) {
        ReportRecord first = records.get(0);
        ReportRecord merged = create("", 0, first.subType, 0);
        StringBuilder sb = new StringBuilder();
        int times = 0;
        for (ReportRecord record : records) {
            if (record.data != null && !record.data.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append(';');
                }
                sb.append(record.data);
            }
            Integer count = TYPE_COUNTS.get(record.subType);
            times = Math.max(times, count == null ? record.type : count);
        }
        merged.data = sb.toString();
        merged.type = times;
        merged.createTime = first.createTime;
        merged.eventTime = records.get(records.size() - 1).createTime;
        TYPE_COUNTS.clear();
        return merged;
    }

    public int getAppId() {
        return appId;
    }

    public int getServerId() {
        return serverId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getEventTime() {
        return eventTime;
    }

    public int getSubType() {
        return subType;
    }

    public int getType() {
        return type;
    }

    public long getValue() {
        return value;
    }

    public String getData() {
        return data;
    }
}
