/*
 * Requests an activity module list for a page code and channel, and a withdraw-tips flag, then
 * publishes each result with putValue under the public key constants for observers of this view
 * model. loadActivity parses a non-null module list into a HomeDataBean tagged with the requested
 * channel id. When that request completes, it records the trace and response information.
 * loadProfitRedPoint reduces the server's tips flag to a Boolean. Each request goes through the
 * TaskRequestBuilder the caller passes in.
 */
package com.elvitia.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.task.TaskRequestBuilder;

import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.activity.model.ProfitRedPoint;
import com.elvitia.basecore.model.HomeDataBean;
import com.elvitia.basecore.model.ModuleDataBean;
import com.elvitia.basecore.model.ModuleParser;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;

import intent.IntentData;

import app.api.ApiUrls;

import java.util.List;

public class NewForumActivityFragmentViewmodel extends BaseViewModel {
    /**
     * These are the keys under which results are published with putValue, and observers must read
     * with the same strings.
     */
    public static final String keyActivity = "key_activity";
    public static final String keyGetProfitRedPoint = "key_get_profit_red_point";
    public static final String keyActivityBanner = "key_activity_banner";
    public static final String keyActivityMore = "key_activity_more";


    public void loadActivity(TaskRequestBuilder taskStarter, String pageCode, String channelId, String pageType) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("pageCode", pageCode);
        params.put("channelId", channelId);
        taskStarter.request(ApiUrls.ACTIVITY_LIST, params, new ImgoHttpCallBack<List<ModuleDataBean>>() {

            @Override
            public void onResult(@Nullable List<ModuleDataBean> resultData, int httpStatus, int code, @Nullable String message, @Nullable Throwable error) {
                super.onResult(resultData, httpStatus, code, message, error);
                // Null is published under keyActivity whenever this callback runs, separately from
                // the value onSuccess posts, so observers of this key must handle null.
                putValue(keyActivity, null);
            }

            @Override
            public void onSuccess(List<ModuleDataBean> result) {
                HomeDataBean homeData = null;
                // A null list publishes null. A non-null list, even an empty one, is parsed, and
                // the resulting bean is given the channelId that was passed to loadActivity.
                if (result != null) {
                    homeData = ModuleParser.parseHomeDatasWithExtras(result);
                    homeData.setChannelId(channelId);
                    putValue(keyActivity, homeData);
                } else {
                    putValue(keyActivity, null);
                }
            }

            @Override
            public void onComplete(HttpResponseObject responseObj, Object traceObject, Throwable throwable) {
                // The trace object is cast to HttpTraceObject and stored together with the
                // response before the superclass completion handling runs.
                setRequestInfo((HttpTraceObject) traceObject, responseObj);
                super.onComplete(responseObj, traceObject, throwable);
            }
        });
    }

    /**
     * The method is empty, so this view model reads nothing from the intent.
     */
    @Override
    public void handleIntent(@NonNull IntentData intentData) {

    }

    public void loadProfitRedPoint(TaskRequestBuilder taskRequest) {
        taskRequest.request("https://api.example/withDraw/v1/tips", new ImgoHttpParams(), new ImgoHttpCallBack<ProfitRedPoint>() {

            @Override
            public void onSuccess(ProfitRedPoint redPoint) {
                // The value is published as a Boolean: a tipsFlag of 1 gives true, and any other
                // value, such as 0 or 2, gives false.
                putValue(keyGetProfitRedPoint, redPoint.getTipsFlag() == 1);
            }

        });
    }

}
