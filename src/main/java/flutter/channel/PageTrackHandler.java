/*
 * Turns Flutter tracking calls into EventTracker reports, chosen by the "type" entry of a Map
 * argument. For page views it keeps the current page and its start time. Each switch to a
 * different page first reports how long the previous page was shown. No call gets a reply through
 * result.
 */
package flutter.channel;

import android.text.TextUtils;

import analytics.EventTracker;

import com.elvitia.basecore.report.ReportParams;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/**
 * @Description 埋点统计
 */
public  class PageTrackHandler implements FlutterMethodHandler  {

    public static final String TYPE_PV = "pv";
    public static final String TYPE_STAY = "stay";
    public static final String TYPE_SHOW = "show";
    public static final String TYPE_CLICK = "click";

    /**
     * Page last reported as viewed; null until the first "pv" call.
     */
    public String currentPage;
    /**
     * Wall-clock milliseconds when currentPage became current; stay durations are measured from
     * it.
     */
    public long pageStartTime;

    public void reportPageView(){
            EventTracker.reportPageView(new ReportParams()
            .add("page",currentPage));
    }


    public void reportStay(){
        EventTracker.reportStay(new ReportParams()
                .add("page",currentPage)
                .add("sptime", String.valueOf(System.currentTimeMillis() - pageStartTime))
        );
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Non-Map arguments are ignored. The "stay" type matches but reports nothing, because stay
        // reports come only from the "pv" branch.
        if(call.arguments instanceof Map){
            Map<String,Object>params = (Map<String, Object>) call.arguments;
            String type = (String) params.get("type");
            switch (type){
                case TYPE_PV:
                    String nextPage = (String) params.get("page");
                    // A stay is sent only when a page was already current and the new page
                    // differs, so repeating the same page adds a view without a stay. Example:
                    // "home" at 1000 ms, then "detail" at 4500 ms, reports a stay for "home" with
                    // sptime "3500" and resets the start time to 4500. The stay carries the
                    // contents of the incoming call, not those sent with the earlier view.
                    if(!TextUtils.isEmpty(currentPage)  && !TextUtils.equals(currentPage,nextPage)){
                        EventTracker.reportStay(new ReportParams()
                                .add("page",currentPage)
                                .add("sptime", String.valueOf(System.currentTimeMillis() - pageStartTime))
                                .add("contents", (String)params.get("contents"))
                        );
                    }
                    EventTracker.reportPageView(new ReportParams()
                            .add("page",nextPage)
                            .add("contents",(String)params.get("contents")));

                    pageStartTime = System.currentTimeMillis();
                    currentPage = nextPage;
                    break;
                case TYPE_SHOW:
                    EventTracker.reportShow(new ReportParams()
                            .add("page",(String)params.get("page"))
                            .add("contents",(String)params.get("contents")));
                    break;
                case TYPE_CLICK:
                    EventTracker.reportNewClick(new ReportParams()
                            .add("page",(String)params.get("page"))
                            .add("contents",(String)params.get("contents")));
                    break;
                case TYPE_STAY:

                    break;
            }
        }
    }
}
