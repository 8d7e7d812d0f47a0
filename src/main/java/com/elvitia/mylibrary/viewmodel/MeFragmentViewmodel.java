/*
 * Loads the data for a "me" screen from two places. The first is a module page request (pageCode
 * "myHome"), whose parsed result is published under KEY_ME_FRAGMENT and also stored on a pool
 * thread. loadLocalMeData reads that stored copy back, so it can show data before or without a
 * network result. The second is a user info request, which fills a missing token or uid from the
 * current session before publishing under KEY_ME_DATA, saving to the session and inserting into
 * the user table.
 */
package com.elvitia.mylibrary.viewmodel;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.common.task.TaskRequestBuilder;

import com.elvitia.basecore.db.AppDatabase;
import com.elvitia.basecore.login.UserData;
import com.elvitia.basecore.model.MeDataBean;
import com.elvitia.basecore.model.ModuleDataBean;
import com.elvitia.basecore.model.ModuleParser;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.mylibrary.db.MeDatabase;

import app.account.UserSession;

import app.api.ApiUrls;

import app.util.Logger;

import java.util.List;

import app.thread.CpuThreadPool;

import intent.IntentData;

public class MeFragmentViewmodel extends BaseViewModel {
    /**
     * Serves as both the key for the me-page bean and the log tag for failures.
     */
    public static final String KEY_ME_FRAGMENT = "MeFragmentViewmodel";
    public static final String KEY_ME_DATA = "key_me_data";


    public void loadMeData(TaskRequestBuilder taskStarter) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("pageCode", "myHome");

        ImgoHttpCallBack<List<ModuleDataBean>> callBack = new ImgoHttpCallBack<List<ModuleDataBean>>() {
            @Override
            public void onSuccess(List<ModuleDataBean> moduleDataBeans) {
                if (moduleDataBeans == null) {
                    return;
                }
                // The pool-thread insert and the publish are independent, so observers may get the
                // bean before it is stored.
                final MeDataBean meData = ModuleParser.parseMeChannelsType5(moduleDataBeans);
                CpuThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        MeDatabase.getInstance().meDao().insert(meData);
                    }
                });
                putValue(KEY_ME_FRAGMENT, meData);
            }

            @Override
            public void onResult(@Nullable List<ModuleDataBean> resultData, int httpStatus, int code, @Nullable String info
                    , @Nullable Throwable e) {
                super.onResult(resultData, httpStatus, code, info, e);
                // Only logs the info text. Nothing is published, so observers keep whatever value
                // they last had.
                Logger.log(KEY_ME_FRAGMENT, "getMeData failed" + info);
            }
        };

        taskStarter.request(ApiUrls.ME_PAGE, params, callBack);
    }

    @Override
    public void handleIntent(IntentData intent) {

    }

    /**
     * 获取用户信息
     *
     * @param taskStarter 任务
     */
    public void loadUserData(TaskRequestBuilder taskStarter) {
        ImgoHttpCallBack<UserData> callBack = new ImgoHttpCallBack<UserData>() {
            @Override
            public void onSuccess(final UserData userData) {
                if (userData == null) {
                    return;
                }
                // An empty token or uid from the server is replaced with the session's value, so
                // saving it does not blank the stored session fields.
                if (TextUtils.isEmpty(userData.getToken())) {
                    userData.setToken(UserSession.getInstance().getToken());
                }
                if (TextUtils.isEmpty(userData.getUid())) {
                    userData.setUid(UserSession.getInstance().getUserId());
                }
                putValue(KEY_ME_DATA, userData);
                UserSession.getInstance().saveUserData(userData);

                CpuThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        AppDatabase.getInstance().userDao().insert(userData);
                    }
                });
            }
        };
        taskStarter.request(ApiUrls.USER_INFO, new ImgoHttpParams(), callBack);
    }

    public void loadLocalMeData() {
        CpuThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                MeDataBean meData = MeDatabase.getInstance().meDao().query();
                // A missing stored bean publishes nothing, so observers do not get a null that
                // would wipe their current value.
                if (meData != null) {
                    putValue(KEY_ME_FRAGMENT, meData);
                }
            }
        });
    }

}
