/*
 * Sends three network requests through a TaskRequestBuilder: adding a file to a collection,
 * cutting out an image and recognising it. Each outcome is published with putValue under one of
 * the KEY_ constants. The cutout and recognition calls sign their parameters with the MD5 of a
 * salt chosen by pickSalt from the device ID, joined to the current time, and also send that time
 * as timestamp. Each of the three request methods returns without sending anything when given a
 * null builder.
 */
package com.elvitia.kaca;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import intent.IntentData;

import app.common.task.TaskRequestBuilder;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;

import app.api.ApiUrls;

import app.util.DeviceInfo2;

import app.common.Md5Utils;

import app.core2.TicketManager;

public class KacaCameraViewmodel extends BaseViewModel {

    /**
     * KEY_ADD and KEY_REC carry Pair values, KEY_CUTOUT carries CutOutData and KEY_CUTOUT_FAIL
     * carries the info string.
     */
    public static final String KEY_CUTOUT = "key_cutout";//抠图结果
    public static final String KEY_CUTOUT_FAIL = "key_cutout_fail";//抠图失败
    public static final String KEY_REC = "key_rec";//选项结果
    public static final String KEY_ADD = "key_add";//加入收藏

    @Override
    public void handleIntent(IntentData intent) {

    }

    public void addToCollection(TaskRequestBuilder taskStarter, String fileId, String title, String collectionId) {
        if (taskStarter == null) {
            return;
        }
        HttpParams params = new ImgoHttpParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fileId", fileId);//文件ID
        jsonObject.put("title", title);//标题
        // collectionId is left out of the body when null or empty.
        if (!TextUtils.isEmpty(collectionId)) {
            jsonObject.put("collectionId",collectionId);
        }
        // This request sends a JSON body by POST, unlike the other two, which set fields with
        // params.put.
        params.setBodyJson(jsonObject.toJSONString());
        params.setMethod("POST");
        taskStarter.request(ApiUrls.ADD_COLLECTION, params, new ImgoHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object resultData) {
                // onSuccess posts an empty first element with the data, while onResult posts info
                // with null data. Observers can tell the two apart by the second element.
                putValue(KEY_ADD, new Pair<>("", resultData));
            }

            @Override
            public void onResult(@Nullable Object resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable throwable) {
                putValue(KEY_ADD, new Pair<>(info, null));
            }
        });
    }

    public void requestCutout(TaskRequestBuilder taskStarter, String fileId) {
        if (taskStarter == null) {
            return;
        }
        long timestampwq = System.currentTimeMillis();
        String keyStr = DeviceInfo2.getDeviceId();
        // The same millisecond value goes into both the signed string and the timestamp parameter,
        // so the two always match.
        String resource = "-" + pickSalt(keyStr) + "-" + timestampwq;
        String sign = Md5Utils.md5(resource);
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("fileId", fileId);
        params.put("sign", sign);
        params.put("timestamp", String.valueOf(timestampwq));
        taskStarter.request(ApiUrls.CUTOUT, params, new ImgoHttpCallBack<CutOutData>() {
            @Override
            public void onResult(@Nullable CutOutData resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable throwable) {
                super.onResult(resultData, httpStatus, code, info, throwable);
                // super.onResult runs first, then info, which may be null, is posted under
                // KEY_CUTOUT_FAIL.
                putValue(KEY_CUTOUT_FAIL, info);
            }

            @Override
            public void onSuccess(CutOutData cutOutData) {
                putValue(KEY_CUTOUT, cutOutData);
            }
        });
    }

    public void requestRec(TaskRequestBuilder taskStarter, String fileId) {
        if (taskStarter == null) {
            return;
        }
        long timestampwq = System.currentTimeMillis();
        String keyStr = DeviceInfo2.getDeviceId();
        String resource = "-" + pickSalt(keyStr) + "-" + timestampwq;
        String sign = Md5Utils.md5(resource);
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("fileId", fileId);
        // isCut is sent only by this request.
        params.put("isCut", "1");
        params.put("sign", sign);
        params.put("timestamp", String.valueOf(timestampwq));
        taskStarter.request(ApiUrls.REC, params, new ImgoHttpCallBack<KacaRecData>() {
            @Override
            public void onResult(@Nullable KacaRecData resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable throwable) {
                super.onResult(resultData, httpStatus, code, info, throwable);
                // The first element tags the source: 0 for a value posted from onResult, 1 for one
                // posted from onSuccess.
                putValue(KEY_REC, new Pair<>(0, resultData));
            }

            @Override
            public void onSuccess(KacaRecData kacaRecData) {
                putValue(KEY_REC, new Pair<>(1, kacaRecData));
                // A voucher is used only on the success path, after the result is posted.
                TicketManager.getInstance().useVoucher();
            }
        });
    }

    public final String pickSalt(String keyStr) {
        String md5 = Md5Utils.md5(keyStr);
        // A null or empty digest falls back to the first table entry.
        if (md5 == null || md5.isEmpty()) {
            return saltTable[0]; // 默认盐
        }
        // A char code mod 16 always lands in 0..15: '0' (48) gives 0 and 'a' (97) gives 1.
        // saltTable must therefore keep at least 16 entries.
        int idx = md5.charAt(0) % 16;
        return saltTable[idx];
    }

    /**
     * Read only through pickSalt, indexed 0..15.
     */
    public String[] saltTable = new String[]{
            "SALT_PLACEHOLDER_00",
            "SALT_PLACEHOLDER_01",
            "SALT_PLACEHOLDER_02",
            "SALT_PLACEHOLDER_03",
            "SALT_PLACEHOLDER_04",
            "SALT_PLACEHOLDER_05",
            "SALT_PLACEHOLDER_06",
            "SALT_PLACEHOLDER_07",
            "SALT_PLACEHOLDER_08",
            "SALT_PLACEHOLDER_09",
            "SALT_PLACEHOLDER_10",
            "SALT_PLACEHOLDER_11",
            "SALT_PLACEHOLDER_12",
            "SALT_PLACEHOLDER_13",
            "SALT_PLACEHOLDER_14",
            "SALT_PLACEHOLDER_15"
    };
}
