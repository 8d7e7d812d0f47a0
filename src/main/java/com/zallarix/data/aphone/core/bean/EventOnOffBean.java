package com.zallarix.data.aphone.core.bean;

import java.util.List;
import java.util.Map;

/**
 * The server's event switches: "data" holds "all" and each event id with "1" (on) or "0" (off),
 * "config" the receiver of each event and the common parameters.
 */
public class EventOnOffBean {
    public int appId;
    public Map<String, String> data;
    public Map<String, ConfigBean> config;

    public static class ConfigBean {
        /** 0 GET, 1 POST. */
        public int httpMethod;
        public int isSave;
        public List<String> params;
        public String url;
    }
}
