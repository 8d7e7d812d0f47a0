/*
 * Loads a user's showroom of antique works and adds a work to a showroom slot. loadShowRoom
 * publishes six placeholder entries without any request when no one is signed in and no target
 * user is given. Otherwise it requests the list for the given owner, or without an owner
 * parameter. putAntique posts a collection id with its exhSort position. Both methods publish
 * through putValue, list results under keyData and placement outcomes under keyPutAntique.
 */
package com.cyvenor.mylibrary.viewmodel;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.viewmodel.BaseViewModel;
import com.cyvenor.mainme.R;
import com.cyvenor.mylibrary.model.AntiqueInfo;
import com.cyvenor.task.http.HttpParams;

import java.util.ArrayList;
import java.util.List;

import lib.base.app.toast.ToastUtils;
import lib.base.app.delegate.ViewModelDelegate;
import lib.base.app.user.UserDataManager;
import lib.base.app.api.LoginChecker;
import lib.base.task.PlayParams;

/*
 * 个人中心，展厅 古董稿件 信息
 * */
public class ShowRoomFragmentViewmodel extends BaseViewModel {
    public static final String keyData = "key_data";
    public static final String keyPutAntique = "key_put_antique";

    @Override
    public void onDelegateReady(ViewModelDelegate delegate) {

    }

    // 古董展厅列表
    public void loadShowRoom(PlayParams playParams, String targetUid) {
        // This happens only when the user is not signed in and targetUid is empty. Observers get
        // six AntiqueInfo("") slots under keyData, and no request is sent.
        if (!UserDataManager.getInstance().isLogin() && TextUtils.isEmpty(targetUid)) { // 自己的展厅：直接填充六个空位
            List<AntiqueInfo> content = new ArrayList<>();
            content.add(new AntiqueInfo(""));
            content.add(new AntiqueInfo(""));
            content.add(new AntiqueInfo(""));
            content.add(new AntiqueInfo(""));
            content.add(new AntiqueInfo(""));
            content.add(new AntiqueInfo(""));
            putValue(keyData, content);
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        // With an empty targetUid, ownerUid is left out, so the request goes without an owner.
        if (!TextUtils.isEmpty(targetUid)) {
            params.put("ownerUid", targetUid);
        }

        playParams.request(LoginChecker.SHOW_ROOM_LIST, params, new ImgoHttpCallBack<List<AntiqueInfo>>() {
            @Override
            public void failed(@Nullable List<AntiqueInfo> data, int i, int i1, @Nullable String s, @Nullable Throwable throwable) {
                super.failed(data, i, i1, s, throwable);
                ToastUtils.show(R.string.network_error);
                // Failures show a toast and publish null under keyData, so observers can tell a
                // failed load from a returned list.
                putValue(keyData, null);
            }

            @Override
            public void success(List<AntiqueInfo> resultBean) {
                putValue(keyData, resultBean);
            }
        });
    }

    // 古董添加到展厅
    public void putAntique(PlayParams playParams, String id, int exhSort) {
        HttpParams httpParams = new ImgoHttpParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("collectionId", id);
        jsonObject.put("exhSort", exhSort);
        String jsonString = jsonObject.toJSONString();

        httpParams.setBodyJson(jsonString);
        httpParams.setMethod("POST");
        playParams.request(LoginChecker.PUT_ANTIQUE, httpParams, new ImgoHttpCallBack<Object>() {
            @Override
            public void failed(@Nullable Object data, int i, int i1, @Nullable String s, @Nullable Throwable throwable) {
                super.failed(data, i, i1, s, throwable);
                // Success and a failure with i1 equal to 200 both publish null under
                // keyPutAntique. Observers should treat the arrival of a value as completion, not
                // read its content. Any other failure publishes nothing.
                if (i1 == 200) {
                    putValue(keyPutAntique, null);
                }
            }

            @Override
            public void success(Object resultBean) {
                putValue(keyPutAntique, null);
            }
        });
    }
}
