package com.yunfan.net;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the native streaming network library: its native core can't be had, so it keeps the
 * backup addresses that the app hands it per stream.
 */
public class Yfnet {

    public static final Map<String, List<String>> backupIps = new LinkedHashMap<>();

    public static synchronized void YfAddBackupIps(String streamId, List<String> ips, boolean now) {
        List<String> list = backupIps.get(streamId);
        if (list == null || now) {
            list = new ArrayList<>();
            backupIps.put(streamId, list);
        }
        for (String ip : ips) {
            if (!list.contains(ip)) {
                list.add(ip);
            }
        }
    }

    public static synchronized List<String> getBackupIps(String streamId) {
        return backupIps.get(streamId);
    }
}
