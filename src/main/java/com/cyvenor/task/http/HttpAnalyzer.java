/*
 * Decides which HTTP requests get analyzed, keeps per-request trace beans by id, and passes
 * analysis results to one registered listener. configure switches analysis on or off and, only
 * when switching on, installs the URL filters. isAnalyzed then checks a URL against the on/off
 * switch and the filters. The switch is static and shared by every instance, while the filters,
 * traces and listener belong to the singleton that getInstance returns.
 */
package com.cyvenor.task.http;

import android.text.TextUtils;

import com.cyvenor.task.http.data.NetworkTraceBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * httpAnalyzer的开关和URL过滤类
 */
public class HttpAnalyzer {
    public List<String> urlFilters;
    public static boolean enabled = true;  //httpAnalyzer默认开启
    public AnalyzerListener listener;
    public Map<String, NetworkTraceBean> traces;
    /**
     * Derived by setUrlFilters from whether the list holds "*"; it is not updated if the list is
     * changed afterwards.
     */
    public boolean allowAll = false;

    public static final String KEY_ANALYZER_ID = "key_analyzer_id";

    public static final String KEY_ANALYZER_URL = "key_analyzer_url";

    public static final String TAG = "HttpAnalyzer";

    public static class Holder {
        public static HttpAnalyzer instance = new HttpAnalyzer();

        public static HttpAnalyzer getInstance() {
            return instance;
        }
    }

    public static HttpAnalyzer getInstance() {
        return Holder.getInstance();
    }


    /**
     * 存入开始初始化的trace
     */
    public NetworkTraceBean getOrCreateTrace(String id) {
        if (null == traces) {
            traces = new HashMap<>();
        }

        // The same id returns the bean created first, so repeated calls share one trace.
        if (traces.containsKey(id)) {
            return traces.get(id);
        }

        NetworkTraceBean traceBean = new NetworkTraceBean();
        traceBean.setId(id);
        traces.put(id, traceBean);
        return traceBean;
    }

    public void notifyAnalyzed(String result) {
        if (listener != null) {
            listener.onAnalyzed(result);
        }
    }

    public void configure(boolean isOPen, List<String> urls) {
        setEnabled(isOPen);
        // When analysis is switched off, the previous filters are kept as they were.
        if (isOPen) {
            setUrlFilters(urls);
        }
    }

    /**
     * 设置URL过滤列表，包含"*"时匹配所有的http请求
     */
    public void setUrlFilters(List<String> urlFilters) {
        this.urlFilters = urlFilters;
        // A null list leaves allowAll false, and a list such as ["*", "/api"] makes it true.
        boolean urlFilter = urlFilters != null && urlFilters.stream().anyMatch(term -> TextUtils.equals(term, "*"));
        this.allowAll = urlFilter;
    }

    /**
     * 根据url判断是否需要HttpAnalyzer分析
     *
     * @return 是否需要分析
     */
    public boolean isAnalyzed(String url) {

        // With "*" present, any URL passes, even a null or empty one.
        if (enabled && allowAll) {
            return true;
        }

        if (!enabled || urlFilters == null || TextUtils.isEmpty(url)) {
            return false;
        }


        for (String s : urlFilters) {
            if (!TextUtils.isEmpty(s) && url.contains(s)) {
                return true;
            }
        }
        return false;
    }

    public List<String> getUrlFilters() {
        return urlFilters;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setListener(AnalyzerListener listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        HttpAnalyzer.enabled = enabled;
    }

    public interface AnalyzerListener {
        void onAnalyzed(String htpAnalyzerId);
    }
}
