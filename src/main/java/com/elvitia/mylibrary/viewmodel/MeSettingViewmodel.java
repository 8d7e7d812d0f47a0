/*
 * Handles a settings screen's click reporting and logout. reportElementClick is static and builds
 * a click event for the settings page from an element id and content. logout posts the current
 * session token to the logout endpoint and then calls UserSession.logout() straight away.
 */
package com.elvitia.mylibrary.viewmodel;

import androidx.annotation.Nullable;

import intent.IntentData;

import app.common.task.TaskRequestBuilder;

import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;

import app.account.UserSession;

import app.api.ApiUrls;

import analytics.EventTracker;

import java.util.HashMap;

public class MeSettingViewmodel  extends BaseViewModel {

    @Override
    public void handleIntent(IntentData intent) {

    }

    /**
     * The element id and content are put in a ReportShowData and turned into filtered JSON under
     * the key "contents", with "page" fixed to the settings page name.
     */
    public static void reportElementClick(String element_id,String element_content){
        ReportShowData data=new ReportShowData();
        data.setElement_id(element_id);
        data.setElement_content(element_content);
        EventTracker.reportNewClick(new ReportParams()
                .add("page","shubo_setupHome")
                .add("contents",EventTracker.toJsonFiltered(data)));
    }

    public void logout(TaskRequestBuilder taskStarter) {
        HttpParams params=new ImgoHttpParams();
        HashMap<String,String> map=new HashMap<>();
        // The token is read when the body map is built, before UserSession.logout() runs below.
        map.put("token",UserSession.getInstance().getToken());
        params.putParams(map, HttpParams.Type.BODY);
        params.setMethod("POST");
        ImgoHttpCallBack<Object> callBack=new ImgoHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onResult(@Nullable Object resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
                super.onResult(resultData, httpStatus, code, info, e);
            }
        };
        taskStarter.request(ApiUrls.LOGOUT,params,callBack);

        // Runs right after the request is dispatched, without waiting for the server's reply,
        // whose callbacks only defer to the base class.
        UserSession.getInstance().logout();
    }

}
