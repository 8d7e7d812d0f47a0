package com.cyvenor.mylibrary.viewmodel;

import android.text.TextUtils;

import com.cyvenor.basecore.db.AppDatabase;
import com.cyvenor.basecore.login.UserData;
import com.cyvenor.basecore.model.ReportShowData;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.report.ReportParams;
import com.cyvenor.basecore.viewmodel.BaseViewModel;
import com.cyvenor.mylibrary.model.MessageConfig;

import lib.base.app.delegate.ViewModelDelegate;
import lib.base.app.user.UserDataManager;
import lib.base.app.api.LoginChecker;
import lib.base.app.report.ReportUtils;
import lib.base.app.executor.AppExecutors;
import lib.base.task.PlayParams;

/*
 * 个人中心 用户登录信息
 * */
public class MineFragmentViewmodel extends BaseViewModel {

    public static final String TAG = "MineFragmentViewmodel";
    public static final String keyUnread = "key_unread";
    /**
     * This is the same string as MeFragmentViewmodel.keyMeData.
     */
    public static final String keyMeData = "key_me_data";

    /**
     * Set to true when OTHER_USER_INFO is requested and read in the success callback. Nothing in
     * this class sets it back to false.
     */
    private boolean otherUser = false;
    @Override
    public void onDelegateReady(ViewModelDelegate delegate) {

    }

    // 登录用户信息
    public void loadUserData(PlayParams playParams, String api, String uid) {

        final ImgoHttpParams params = new ImgoHttpParams();
        // api must not be null, since equals is called on it.
        if (api.equals(LoginChecker.OTHER_USER_INFO)) { // 其他人的个人中心
            params.put("targetUid", uid);
            otherUser = true;
        }

        playParams.request(api, params, new ImgoHttpCallBack<UserData>() {
            @Override
            public void success(UserData data) {
                if (data == null) {
                    return;
                }
                // Empty token or uid are filled from the stored session before the user is
                // published.
                if (TextUtils.isEmpty(data.getToken())) {
                    data.setToken(UserDataManager.getInstance().getToken());
                }
                if (TextUtils.isEmpty(data.getUid())) {
                    data.setUid(UserDataManager.getInstance().getUid());
                }

                // Published for both the own profile and another user's profile. Only the own
                // profile is saved to UserDataManager and the user table.
                putValue(keyMeData, data);

                // 其他人的个人中心，不本地存储
                if (otherUser)
                    return;

                UserDataManager.getInstance().saveUserData(data);
                // 保存本地数据库
                AppExecutors.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        AppDatabase.getInstance().getUserDao().saveUser(data);
                    }
                });
            }
        });
    }

    // 消息
    public void loadUnreadConfig(PlayParams playParams) {
        ImgoHttpParams params = new ImgoHttpParams();

        playParams.request(LoginChecker.MESSAGE_CONFIG, params, new ImgoHttpCallBack<MessageConfig>() {
            @Override
            public void success(MessageConfig data) {
                // The response is published as is, even when null. Failures publish nothing.
                putValue(keyUnread, data);
            }
        });
    }

    /**
     * Static and stateless. It reports page "shubo_myCurator" with the element id and content as
     * JSON in "contents".
     */
    public static void reportElementShow(String id, String content){
        ReportShowData reportData = new ReportShowData();
        reportData.setElement_id(id);
        reportData.setElement_content(content);
        String contents = ReportUtils.toJson(reportData);

        ReportParams params = new ReportParams()
                .add("page", "shubo_myCurator")
                .add("contents", contents);
        ReportUtils.report(params);
    }

    /**
     * Same report as reportElementShow, with the url added to the JSON.
     */
    public static void reportElementWithUrl(String id, String content, String url){
        ReportShowData reportData = new ReportShowData();
        reportData.setElement_id(id);
        reportData.setUrl(url);
        reportData.setElement_content(content);
        String contents = ReportUtils.toJson(reportData);

        ReportParams params = new ReportParams()
                .add("page", "shubo_myCurator")
                .add("contents", contents);
        ReportUtils.report(params);
    }

}
