/*
 * Handles actions on a single DIY item: deleting it, changing its privacy and reporting it. It
 * also has a static helper that finds an item in a list by id. Delete and privacy requests are
 * POSTs sent through the TaskRequestBuilder the caller passes in. Their outcomes are published
 * with putValue under the KEY_ constants, so the UI watches those keys instead of reading return
 * values. Reporting goes through ReportHelper and answers only with toasts, or with a jump to
 * login when no user is signed in.
 */
package com.elvitia.diy.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.UserSession;
import app.api.ApiUrls;
import app.api.VoidCallback;
import app.common.ReportHelper;
import app.util2.StringUtils;
import app.common.ToastUtils;
import app.common.task.TaskRequestBuilder;

import intent.IntentData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.velrelor.json.JsonVoid;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.diy.bean.DiyContentBean;

import java.util.Iterator;
import java.util.List;

public class DiyApplicationViewModel extends BaseViewModel {
    /**
     * These are the keys passed to putValue, and observers subscribe to them by name. KEY_DELETE
     * carries the item being deleted and KEY_DELETE_SUC carries the server result.
     */
    public static final String KEY_DELETE = "key_diy_delete";
    public static final String KEY_DELETE_SUC = "key_diy_delete_suc";
    public static final String KEY_PERMISSION = "key_diy_permission";
    public static final String KEY_TIP_OFF = "key_diy_tip_off";

    /**
     * Returns the list element whose id equals the given item's id, or null if there is none.
     * Matching uses the id string only, so the returned instance can be a different object from
     * the one passed in, and the first match wins when ids repeat. A null item, an empty id, or a
     * null or empty list returns null at once. Null elements in the list are skipped.
     */
    public static DiyContentBean findById(DiyContentBean diyContentBean, List<DiyContentBean> repeatPanelList) {
        if (diyContentBean == null || StringUtils.isEmpty(diyContentBean.getId()) || repeatPanelList == null || repeatPanelList.isEmpty()) {
            return null;
        }
        Iterator<DiyContentBean> it = repeatPanelList.iterator();
        while (it.hasNext()) {
            DiyContentBean next = it.next();
            if (next != null && diyContentBean.getId().equals(next.getId())) {
                return next;
            }
        }
        return null;
    }

    public void deleteDiy(@NonNull TaskRequestBuilder taskStarter, @NonNull final DiyContentBean itemData) {
        HttpParams params = new ImgoHttpParams();
        JSONObject bodyJson = new JSONObject();
        // The server identifies the item only by id, and no other field is sent.
        bodyJson.put("id", itemData.getId());
        params.setBodyJson(bodyJson.toJSONString());
        params.setMethod("POST");
        taskStarter.request(ApiUrls.DIY_DELETE_URL, params, new ImgoHttpCallBack<Object>() {
            @Override
            public void onResult(@Nullable Object resultData, int httpStatus, int respCode, @Nullable String respInfo, @Nullable Throwable exception) {
                super.onResult(resultData, httpStatus, respCode, respInfo, exception);
                // A response code of 200 publishes null under KEY_DELETE_SUC, while onSuccess
                // publishes the parsed result, so observers of that key can receive either value.
                if (respCode == 200) {
                    DiyApplicationViewModel.this.putValue(DiyApplicationViewModel.KEY_DELETE_SUC, null);
                }
            }

            @Override
            public void onSuccess(Object o) {
                DiyApplicationViewModel.this.putValue(DiyApplicationViewModel.KEY_DELETE_SUC, o);
            }
        });
        // This runs as soon as the request is queued, before any response arrives, so KEY_DELETE
        // observers get the item right away whatever the server later answers.
        putValue(KEY_DELETE, itemData);
    }

    public void updatePermission(@NonNull TaskRequestBuilder taskStarter, @NonNull DiyContentBean itemData, boolean isChecked) {
        HttpParams params = new ImgoHttpParams();
        JSONObject bodyJson = new JSONObject();
        // The bean is changed in place before sending: a checked switch stores 0 and an unchecked
        // one stores 1. For example, isChecked true sets isPrivate to 0, and the body becomes
        // isPrivate 0 plus the id. Nothing here resets the bean later.
        itemData.setIsPrivate(isChecked ? 0 : 1);
        bodyJson.put("isPrivate", Integer.valueOf(itemData.getIsPrivate()));
        bodyJson.put("id", itemData.getId());
        params.setBodyJson(bodyJson.toJSONString());
        params.setMethod("POST");
        taskStarter.request(ApiUrls.DIY_PRIVACY_URL, params, new ImgoHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onResult(@Nullable Object resultData, int httpStatus, int respCode, @Nullable String respInfo, @Nullable Throwable throwable) {
                super.onResult(resultData, httpStatus, respCode, respInfo, throwable);
            }
        });
        // This is published right after queuing and carries the bean with its isPrivate already
        // updated.
        putValue(KEY_PERMISSION, itemData);
    }

    @Override
    public void handleIntent(IntentData data) {
    }

    public void report(@NonNull TaskRequestBuilder taskStarter, Context context, @NonNull DiyContentBean itemData) {
        // A user who is not logged in is sent to the login route instead, and no report is made.
        if (UserSession.getInstance().isLoggedIn()) {
            // When the item has no owner, a null uid is passed on rather than failing at this
            // point.
            ReportHelper.report(taskStarter, itemData.getOwner() == null ? null : itemData.getOwner().getUid(), itemData.getId(), 23, 4, new VoidCallback() {
                @Override
                public void onSuccess(JsonVoid data) {
                    ToastUtils.show("举报成功，系统核实中");
                }

                @Override
                public void onResult(@Nullable JsonVoid entity, int httpStatus, int respCode, @Nullable String respInfo, @Nullable Throwable throwable) {
                    super.onResult(entity, httpStatus, respCode, respInfo, throwable);
                    // Shows the server's respInfo when it is present, otherwise a fixed failure
                    // text.
                    ToastUtils.show(StringUtils.isEmpty(respInfo) ? "举报失败" : respInfo);
                }
            });
        } else {
            ARouter.getInstance().build("/base_core/login").navigation(context);
        }
    }
}
