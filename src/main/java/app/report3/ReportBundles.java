/*
 * Packs reporting models into Bundles that share one key layout. "u" holds the target endpoint,
 * "a" holds the HTTP method, "pk" holds the package name and "c" holds the model's fields joined
 * as a query string. Each create method calls the model's changeObject2Map with the context and
 * hands the map to buildQuery. Error and crash events use "post"; click, exposure, page-time and
 * page-view events use "get".
 */
package app.report3;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.belnono.report.crashdata.bean.CrashReportBean;
import com.belnono.report.model.ClickEventModel;
import com.belnono.report.model.ErrorEventModel;
import com.belnono.report.model.ExposureModel;
import com.belnono.report.model.PTimeModel;
import com.belnono.report.model.PVModel;

import java.util.Iterator;
import java.util.Map;

public class ReportBundles {

    public static Bundle createClickBundle(@NonNull Context context, ClickEventModel clickEventModel) {
        Map<String, String> paramMap = clickEventModel.changeObject2Map(context);
        Bundle bundle = new Bundle();
        bundle.putString("u", "https://click-log.report.example/c.png");
        bundle.putString("a", "get");
        // Despite @NonNull, a null context yields an empty package name here. changeObject2Map has
        // already received that context, though.
        bundle.putString("pk", context == null ? "" : context.getPackageName());
        bundle.putString("c", buildQuery(paramMap));
        return bundle;
    }

    public static Bundle createErrorBundle(@NonNull Context context, ErrorEventModel errorEventModel) {
        Map<String, String> paramMap = errorEventModel.changeObject2Map(context);
        Bundle bundle = new Bundle();
        bundle.putString("u", "https://error-log.report.example/c.png");
        bundle.putString("a", "post");
        bundle.putString("pk", context == null ? "" : context.getPackageName());
        bundle.putString("c", buildQuery(paramMap));
        return bundle;
    }

    public static Bundle createExposureBundle(@NonNull Context context, ExposureModel exposureModel) {
        Map<String, String> paramMap = exposureModel.changeObject2Map(context);
        Bundle bundle = new Bundle();
        bundle.putString("u", "https://show-log.report.example/c.png");
        bundle.putString("a", "get");
        // Only the exposure, page-time and page-view bundles set "d" to "0"; the click, error and
        // crash bundles leave it out.
        bundle.putString("d", "0");
        bundle.putString("pk", context == null ? "" : context.getPackageName());
        bundle.putString("c", buildQuery(paramMap));
        return bundle;
    }

    public static Bundle createPageTimeBundle(@NonNull Context context, PTimeModel timeModel) {
        Map<String, String> paramMap = timeModel.changeObject2Map(context);
        Bundle bundle = new Bundle();
        bundle.putString("u", "https://stay-log.report.example/c.png");
        bundle.putString("a", "get");
        bundle.putString("d", "0");
        bundle.putString("pk", context == null ? "" : context.getPackageName());
        bundle.putString("c", buildQuery(paramMap));
        return bundle;
    }

    public static Bundle createPageViewBundle(@NonNull Context context, PVModel pvModel) {
        Map<String, String> paramMap = pvModel.changeObject2Map(context);
        Bundle bundle = new Bundle();
        bundle.putString("u", "https://pv-log.report.example/c.png");
        bundle.putString("a", "get");
        bundle.putString("d", "0");
        bundle.putString("pk", context == null ? "" : context.getPackageName());
        bundle.putString("c", buildQuery(paramMap));
        return bundle;
    }

    public static Bundle createCrashBundle(@NonNull Context context, CrashReportBean crashReportBean) {
        Map<String, String> paramMap = crashReportBean.changeObject2Map(context);
        Bundle bundle = new Bundle();
        bundle.putString("u", "https://crash-log.report.example/c.png");
        bundle.putString("a", "post");
        bundle.putString("pk", context == null ? "" : context.getPackageName());
        bundle.putString("c", buildQuery(paramMap));
        return bundle;
    }

    /**
     * Joins entries as key=value pairs separated by "&", in the map's iteration order. For
     * example, a map iterating a→"1" then b→null yields "a=1&b=". A null map returns "", and an
     * empty map also returns "" because the loop never runs.
     */
    public static String buildQuery(Map<String, String> paramMap) {
        if (paramMap == null) return "";
        StringBuilder postMessage = new StringBuilder();
        Iterator iter = paramMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object key = entry.getKey();
            Object val = entry.getValue();
            // A null value becomes an empty string rather than the text "null".
            val = (val == null) ? "" : val;
            postMessage
                    .append(key.toString())
                    .append("=")
                    .append(val.toString());
            // The separator is appended only when another entry follows, so the result never ends
            // with "&".
            if (iter.hasNext()) {
                postMessage.append("&");
            }
        }
        return postMessage.toString();
    }
}
