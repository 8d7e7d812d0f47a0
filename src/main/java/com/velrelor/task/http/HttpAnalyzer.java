/*
 * Decides which request urls are traced and keeps one NetworkTraceBean per id, notifying an
 * optional listener when an id is reported. A url is traced only while the static enabled flag is
 * set and either filterAll is on or some non-empty filter string occurs in it. configure sets
 * enabled and, only when enabling, the filter list. The shared instance lives in the holder's
 * static field.
 */
package com.velrelor.task.http;

import android.text.TextUtils;

import com.velrelor.task.http.data.NetworkTraceBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpAnalyzer {
    public static final String KEY_ANALYZER_ID = "key_analyzer_id";
    public static final String KEY_ANALYZER_URL = "key_analyzer_url";
    public static final String TAG = "HttpAnalyzer";
    /**
     * Static, so setEnabled on any instance changes tracing for all of them, including the
     * holder's.
     */
    public static boolean enabled = true;
    public List<String> filterUrls;
    public boolean filterAll = false;
    public AnalyzerListener listener;
    /**
     * Created on the first getOrCreateBean call; entries are only added, never removed here.
     */
    public Map<String, NetworkTraceBean> traceBeans;

    /**
     * The same key always returns the same bean. A new bean gets the key as its id before it is
     * stored, so map key and bean id match.
     */
    public NetworkTraceBean getOrCreateBean(String key){
        if (traceBeans == null) {
            traceBeans = new HashMap<>();
        }

        if (traceBeans.containsKey(key)) {
            return traceBeans.get(key);
        } else {
            NetworkTraceBean bean = new NetworkTraceBean();
            bean.setId(key);
            traceBeans.put(key, bean);
            return bean;
        }
    }

    /**
     * Calls the listener for any id without checking isTraced; does nothing when no listener is
     * set.
     */
    public void notifyListener(String id) {
        if (null != listener) {
            listener.onTrace(id);
        }
    }

    /**
     * Disabling leaves filterUrls and filterAll as they were, so a later setEnabled(true) resumes
     * with the old filters.
     */
    public void configure(boolean enable, List<String> filters) {
        setEnabled(enable);
        if (enable) {
            setFilterUrls(filters);
        }
    }

    public void setFilterUrls(List<String> urls) {
        filterUrls = urls;
        // 包含"*"时跟踪所有url
        boolean noFilters = (filterUrls != null && filterUrls.contains("*"));
        if (noFilters) {
            filterAll = true;
        } else {
            filterAll = false;
        }
    }

    /**
     * Matching is a plain substring test: filter "/user/list" traces any url containing it, with
     * any query after it. Empty urls and empty filter entries never match, and a disabled analyzer
     * returns false even when filterAll is on.
     */
    public boolean isTraced(String url) {
        if (enabled && filterAll) {
            return true;
        }

        if (enabled && filterUrls != null && !TextUtils.isEmpty(url)) {
            for (String s : filterUrls) {
                if (!TextUtils.isEmpty(s) && url.contains(s)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static HttpAnalyzer getInstance() {
        return HttpAnalyzerHolder.getInstance();
    }

    public List<String> getFilterUrls() {
        return filterUrls;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setListener(AnalyzerListener listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public interface AnalyzerListener {
        void onTrace(String id);
    }

    public static class HttpAnalyzerHolder {
        /**
         * Public and non-final, so assigning it changes what getInstance returns.
         */
        public static HttpAnalyzer INSTANCE = new HttpAnalyzer();

        public static HttpAnalyzer getInstance(){
            return INSTANCE;
        }
    }
}
