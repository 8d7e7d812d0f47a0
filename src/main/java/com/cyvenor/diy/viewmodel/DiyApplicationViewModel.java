/*
 * Handles actions on a user's DIY item: deleting it, switching it between public and private, and
 * reporting it, plus a lookup of an item by id in a list. Delete and privacy changes publish the
 * affected bean under their keys once the request call returns, without waiting for the server.
 * Delete also publishes under KEY_DIY_DELETE_SUC when the server confirms. Reporting needs a
 * signed-in user and otherwise opens the login route.
 */
package com.cyvenor.diy.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.viewmodel.BaseViewModel;
import com.cyvenor.diy.bean.DiyContentBean;
import com.cyvenor.json.JsonVoid;
import com.cyvenor.task.http.HttpParams;

import java.util.List;

import lib.core.app.model.ModelDelegate;
import lib.core.app.net.LoginChecker;
import lib.core.app.net.ReportCallback;
import lib.core.app.user.UserDataManager;
import lib.core.app.utils.ReportHelper;
import lib.core.app.utils.StringUtils;
import lib.core.app.utils.ToastUtils;
import lib.core.task.PlayParams;

public class DiyApplicationViewModel extends BaseViewModel {
    public static final String KEY_DIY_PERMISSION = "key_diy_permission";
    public static final String KEY_DIY_DELETE = "key_diy_delete";
    public static final String KEY_DIY_DELETE_SUC = "key_diy_delete_suc";
    public static final String KEY_DIY_TIP_OFF = "key_diy_tip_off";

    @Override
    public void onDelegateReady(ModelDelegate delegate) {

    }

    /**
     * Returns the first list entry whose id equals the bean's id, skipping null entries. It
     * returns null when the bean is null or has an empty id, when the list is null or empty, or
     * when nothing matches.
     */
    public static DiyContentBean findMatchingBean(DiyContentBean bean, List<DiyContentBean> all){
        if(bean != null && !StringUtils.isEmpty(bean.getId()) && all != null && !all.isEmpty()){
            for (DiyContentBean containing : all){
                if(containing != null && bean.getId().equals(containing.getId())){
                    return containing;
                }
            }
        }
        return null;
    }



    public void deleteDiy(@NonNull PlayParams playParams, @NonNull DiyContentBean bean){
        HttpParams params = new ImgoHttpParams();
        JSONObject obj = new JSONObject();
        obj.put("id", bean.getId());
        params.setBodyJson(obj.toJSONString());
        params.setMethod("POST");
        playParams.request(LoginChecker.DIY_DELETE, params, new ImgoHttpCallBack<Object>() {
            @Override
            public void success(Object o) {
                putValue(KEY_DIY_DELETE_SUC, o);
            }

            @Override
            public void failed(@Nullable Object o, int code, int subCode, @Nullable String msg, @Nullable Throwable errorThrowable) {
                super.failed(o, code, subCode, msg, errorThrowable);
                // A failure carrying subCode 200 counts as a confirmed delete and publishes null
                // under the success key.
                if(subCode == 200){
                    putValue(KEY_DIY_DELETE_SUC, null);
                }
            }
        });
        // Published once the request call returns, regardless of the server's answer.
        putValue(KEY_DIY_DELETE, bean);
    }

    public void updatePrivacy(@NonNull PlayParams playParams, @NonNull DiyContentBean bean, boolean isPublic){
        HttpParams params = new ImgoHttpParams();
        JSONObject obj = new JSONObject();
        // The bean is changed in place before sending: isPrivate becomes 1 for private and 0 for
        // public.
        bean.setIsPrivate(!isPublic ? 1 : 0);
        obj.put("isPrivate", bean.getIsPrivate());
        obj.put("id", bean.getId());
        params.setBodyJson(obj.toJSONString());
        params.setMethod("POST");
        playParams.request(LoginChecker.DIY_PRIVACY, params, new ImgoHttpCallBack<Object>() {
            @Override
            public void success(Object o) {

            }

            @Override
            public void failed(@Nullable Object o, int code, int subCode, @Nullable String msg, @Nullable Throwable errorThrowable) {
                super.failed(o, code, subCode, msg, errorThrowable);
            }
        });
        // The updated bean is published without waiting for the response, and the callbacks add
        // nothing on either outcome.
        putValue(KEY_DIY_PERMISSION, bean);
    }


    public void reportDiy(@NonNull PlayParams playParams, Context context, @NonNull final DiyContentBean bean) {
        // Signed-out users are sent to the login route and nothing is reported.
        if(!UserDataManager.getInstance().isLogin()){
            ARouter.getInstance()
                    .build("/base_core/login")
                    .navigation(context);
            return;
        }
        // The owner uid is passed as null when the bean has no owner.
        ReportHelper.report(playParams, bean.getOwner() == null ? null : bean.getOwner().getUid(), bean.getId(), 23, 4, new ReportCallback(){

            @Override
            public void success(JsonVoid jsonVoid) {
                // Success shows a toast saying the report was received and is being checked.
                ToastUtils.show("举报成功，系统核实中");
            }

            @Override
            public void failed(@Nullable JsonVoid jsonVoid, int code, int subCode, @Nullable String msg, @Nullable Throwable errorThrowable) {
                super.failed(jsonVoid, code, subCode, msg, errorThrowable);
                // Failure shows the server message, or a fixed report-failed text when that
                // message is empty.
                ToastUtils.show(StringUtils.isEmpty(msg) ? "举报失败" : msg);
            }
        });
    }
}
