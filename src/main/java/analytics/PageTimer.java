/*
 * Measures how long a page stays shown and reports page views. Each report builds a ReportParams
 * holding the page plus optional extra entries and passes it to EventTracker. start() must run
 * before reportStay so that startTime marks the start of the stay.
 */
package analytics;

import com.elvitia.basecore.report.ReportParams;

import java.util.Map;

public class PageTimer {

    public long startTime;
    public Map<String, String> extraParams;

    /**
     * 开始计时
     */
    public void start() {
        startTime = System.currentTimeMillis();
    }

    /**
     * 上报日志
     */
    public void reportStay(String page) {
        reportStayWithParams(page, null);
    }

    /**
     * 上报日志
     */
    public void reportStayWithParams(String page, Map<String, String> params) {
        // The stay is wall-clock milliseconds since start(). A negative value, as after the clock
        // is set back, sends nothing.
        long stayTime = (System.currentTimeMillis() - startTime);
        if (stayTime < 0) return;
        ReportParams params_ = new ReportParams();
        params_.add("page", page);
        params_.add("sptime", String.valueOf(stayTime));
        if (params != null) {
            params_.putAll(params);
        }
        EventTracker.reportStay(params_);
    }

    /**
     * 上报页面浏览日志
     */
    public void reportPageView(String page) {
        reportPageViewWithParams(page, null);
    }

    /**
     * 上报页面浏览日志
     */
    public void reportPageViewWithParams(String page, Map<String, String> params) {
        ReportParams params1 = new ReportParams();
        params1.add("page", page);
        // 额外参数
        if (params != null) {
            params1.putAll(params);
        }
        EventTracker.reportPageView(params1);
    }


}
