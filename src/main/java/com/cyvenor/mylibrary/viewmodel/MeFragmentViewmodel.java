/*
 * Loads the profile-center data for the signed-in user. loadUser fetches the user record and
 * publishes it under keyMeData, then stores it in UserDataManager and, on the executor, in
 * AppDatabase. loadCachedMeData and loadMeData both publish a MeDataBean under the TAG key: the
 * first reads from MeDatabase, the second fetches the "myHome" page modules and stores the
 * converted result. An observer of TAG can see the cached value and then the fresh one, in
 * whichever order the two finish.
 */
package com.cyvenor.mylibrary.viewmodel;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cyvenor.basecore.db.AppDatabase;
import com.cyvenor.basecore.login.UserData;
import com.cyvenor.basecore.model.MeDataBean;
import com.cyvenor.basecore.model.ModuleDataBean;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.viewmodel.BaseViewModel;
import com.cyvenor.mylibrary.db.MeDatabase;

import java.util.List;

import lib.base.app.delegate.ViewModelDelegate;
import lib.base.app.user.UserDataManager;
import lib.base.app.convert.DataConverter;
import lib.base.app.api.LoginChecker;
import lib.base.app.executor.AppExecutors;
import lib.base.task.PlayParams;
import lib.util.android.log.LogUtils;

/*
 * 个人中心 用户登录信息
 * */
public class MeFragmentViewmodel extends BaseViewModel {
    public static final String keyMeData = "key_me_data";
    public static final String TAG = "MeFragmentViewmodel";

    @Override
    public void onDelegateReady(ViewModelDelegate delegate) {

    }

    // 登录用户信息
    public void loadUser(PlayParams playParams) {
        playParams.request(LoginChecker.USER_INFO, new ImgoHttpParams(), new ImgoHttpCallBack<UserData>() {
            @Override
            public void success(UserData me) {
                if (me == null) {
                    return;
                }
                // A response that lacks the token or uid gets them from UserDataManager. The saved
                // user data and database row then still carry the current credentials.
                if (TextUtils.isEmpty(me.getToken())) {
                    me.setToken(UserDataManager.getInstance().getToken());
                }
                if (TextUtils.isEmpty(me.getUid())) {
                    me.setUid(UserDataManager.getInstance().getUid());
                }

                // The record is published first, then saved in memory on this thread. The database
                // write happens later on the executor.
                putValue(keyMeData, me);

                UserDataManager.getInstance().saveUserData(me);
                // 保存本地数据库
                AppExecutors.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        AppDatabase.getInstance().getUserDao().saveUser(me);
                    }
                });
            }
        });
    }

    // 读取本地存储
    public void loadCachedMeData() {
        AppExecutors.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                MeDataBean meDataBean = MeDatabase.getInstance().getMeDataDao().queryMeData();
                if (meDataBean != null) {
                    // An empty cache publishes nothing, so observers keep whatever TAG held
                    // before.
                    putValue(TAG, meDataBean);
                }
            }
        });
    }

    // 请求我的数据
    public void loadMeData(PlayParams playParams) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("pageCode", "myHome");
        playParams.request(LoginChecker.PAGE_MODULES, params, new ImgoHttpCallBack<List<ModuleDataBean>>() {
            @Override
            public void failed(@Nullable List<ModuleDataBean> data, int i, int i1, @Nullable String s, @Nullable Throwable throwable) {
                super.failed(data, i, i1, s, throwable);
                // Failures are only logged, and nothing is published, so a value already under TAG
                // stays in place.
                LogUtils.log(TAG, "getMeData failed" + s);
            }

            @Override
            public void success(List<ModuleDataBean> data) {
                if (data == null) {
                    return;
                }
                final MeDataBean meData = DataConverter.toMeData(data);

                AppExecutors.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        MeDatabase.getInstance().getMeDataDao().insertMeData(meData);
                    }
                });
                // The write to MeDatabase is queued before the publish, but it runs on the
                // executor. A later loadCachedMeData may still read the previous row if it runs
                // before the insert finishes.
                putValue(TAG, meData);
            }
        });
    }
}
