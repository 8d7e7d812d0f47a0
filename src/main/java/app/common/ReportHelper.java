/*
 * Sends a content report. report packs the reported user id, the data id, an optional data type
 * and the report type into a JSON body. It posts that body to ApiUrls.REPORT through the given
 * TaskRequestBuilder and delivers the result to the VoidCallback.
 */
package app.common;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.net.ImgoHttpParams;

import app.api.ApiUrls;
import app.api.VoidCallback;
import app.common.task.TaskRequestBuilder;

public class ReportHelper {
    public static final int DATA_TYPE_1 = 1;
    public static final int DATA_TYPE_2 = 2;
    public static final int DATA_TYPE_3 = 3;
    public static final int DATA_TYPE_4 = 4;
    public static final int ITEM_TYPE_21 = 21;
    public static final int ITEM_TYPE_22 = 22;
    public static final int ITEM_TYPE_23 = 23;
    public static final int ITEM_TYPE_24 = 24;
    public static final int ITEM_TYPE_25 = 25;
    public static final int REPORT_TYPE_1 = 1;
    public static final int REPORT_TYPE_2 = 2;
    public static final int REPORT_TYPE_3 = 3;
    public static final int REPORT_TYPE_4 = 4;
    public static final int REPORT_TYPE_5 = 5;
    public static final int REPORT_TYPE_6 = 6;

    public static void report(TaskRequestBuilder starter, String uid, String dataId, int dataType, int reportType, VoidCallback callback) {
        HttpParams params = new ImgoHttpParams();
        JSONObject json = new JSONObject();
        json.put("beReportUid", uid);
        // Passing -1 as dataType leaves reportDataIdType out of the body entirely. The server then
        // receives only the uid, the data id and the report type.
        if (dataType != -1) {
            json.put("reportDataIdType", Integer.valueOf(dataType));
        }
        json.put("reportDataId", dataId);
        json.put("reportType", Integer.valueOf(reportType));
        params.setBodyJson(json.toJSONString());
        params.setMethod("POST");
        starter.request(ApiUrls.REPORT, params, callback);
    }
}
