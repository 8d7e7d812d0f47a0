/*
 * Loads a user's antique list and publishes it under KEY_DATA, and places an antique with a POST
 * request that signals completion under KEY_PUT_ANTIQUE. A visitor who is not logged in and names
 * no owner gets six empty placeholders and no request is made. lastRequestTime and lastOwnerUid
 * together suppress repeat loads for the same owner within the interval.
 */
package com.elvitia.mylibrary.viewmodel;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.common.task.TaskRequestBuilder;

import intent.IntentData;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.mainme.R;
import com.elvitia.mylibrary.model.AntiqueInfo;

import app.account.UserSession;

import app.api.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import app.common.ToastUtils;

/**
 * 展览馆
 */
public class ShowRoomFragmentViewmodel extends BaseViewModel {
    public static final String KEY_DATA = "key_data";
    public static final String KEY_PUT_ANTIQUE = "key_put_antique";

    /**
     * This is the time in milliseconds of the last check that was not throttled, and 0 lets the
     * first check pass.
     */
    public long lastRequestTime = 0;
    public String lastOwnerUid;
    public static final int REQUEST_INTERVAL = 400;


    @Override
    public void handleIntent(IntentData intent) {

    }

    public boolean isRequestThrottled() {
        long curTime = System.currentTimeMillis();
        // Example: with a last time of 1000, a call at 1300 is 300 apart, so it returns true and
        // keeps 1000, while a call at 1450 returns false and stores 1450. A gap of zero or less is
        // never throttled.
        if (0 < curTime - lastRequestTime && curTime - lastRequestTime < REQUEST_INTERVAL)
            return true;
        lastRequestTime = curTime;
        return false;
    }

    public final boolean isSameUidRecently(String mOwnerUserId) {
        // lastOwnerUid is replaced before the time check, whatever this method returns.
        boolean isSameUid = TextUtils.equals(lastOwnerUid, mOwnerUserId);
        lastOwnerUid = mOwnerUserId;
        // isRequestThrottled runs first and on every call, updating the timestamp even for a new
        // owner, so a load is skipped only when both conditions hold.
        if (isRequestThrottled() && isSameUid) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * 加载我的宝物
     */
    public void loadAntiques(TaskRequestBuilder taskStarter, String mOwnerUserId) {
        if (isSameUidRecently(mOwnerUserId)) {
            return;
        }
        if (!UserSession.getInstance().isLoggedIn() && TextUtils.isEmpty(mOwnerUserId)) {
            List<AntiqueInfo> antiques = new ArrayList<>();
            antiques.add(new AntiqueInfo(""));
            antiques.add(new AntiqueInfo(""));
            antiques.add(new AntiqueInfo(""));
            antiques.add(new AntiqueInfo(""));
            antiques.add(new AntiqueInfo(""));
            antiques.add(new AntiqueInfo(""));
            putValue(KEY_DATA, antiques);
        } else {
            ImgoHttpParams params = new ImgoHttpParams();
            // The owner parameters are sent only when an owner id is given.
            if (!TextUtils.isEmpty(mOwnerUserId)) {
                params.put("ownerUid", mOwnerUserId);
                params.put("logoffErr", 1);
            }
            taskStarter.request(ApiUrls.ANTIQUE_LIST, params, new ImgoHttpCallBack<List<AntiqueInfo>>() {
                @Override
                public void onResult(@Nullable List<AntiqueInfo> antiqueInfos, int httpCode, int errorNumber, @Nullable String errorInfo, @Nullable Throwable throwable) {
                    super.onResult(antiqueInfos, httpCode, errorNumber, errorInfo, throwable);
                    // Any error number other than these two shows a network-error toast, and
                    // KEY_DATA is then set to null in every case.
                    if (errorNumber != -274667257 && errorNumber != -294967288) {
                        ToastUtils.show(R.string.network_error);
                    }
                    putValue(KEY_DATA, null);
                }

                @Override
                public void onSuccess(List<AntiqueInfo> antiqueInfos) {
                    putValue(KEY_DATA, antiqueInfos);
                }
            });
        }
    }

    /**
     * 摆放宝物
     */
    public void putAntiqueToCollection(TaskRequestBuilder taskStarter, String collectionId, final int exhSort) {
        HttpParams params = new ImgoHttpParams();
        JSONObject object = new JSONObject();
        object.put("collectionId", collectionId);
        object.put("exhSort", exhSort);
        // The body is JSON holding collectionId and exhSort, sent with POST.
        params.setBodyJson(object.toJSONString());
        params.setMethod("POST");
        taskStarter.request(ApiUrls.PUT_ANTIQUE, params, new ImgoHttpCallBack<Object>() {
            @Override
            public void onResult(@Nullable Object result, int httpCode, int errorNumber, @Nullable String errorInfo, @Nullable Throwable throwable) {
                super.onResult(result, httpCode, errorNumber, errorInfo, throwable);
                // An errorNumber of 200 fires the same null signal as success, since
                // KEY_PUT_ANTIQUE carries only the event and no payload.
                if (errorNumber == 200) {
                    putValue(KEY_PUT_ANTIQUE, null);
                }
            }

            @Override
            public void onSuccess(Object result) {
                putValue(KEY_PUT_ANTIQUE, null);
            }
        });
    }
}
