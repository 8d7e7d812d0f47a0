/*
 * Requests the modules of a page by page code and optional channel id. ModuleParser turns them
 * into a HomeDataBean, which is tagged with that channel id and posted under HOME_DATA_KEY. A null
 * module list posts nothing, and onResult shows the network error toast.
 */
package com.elvitia.mylibrary.viewmodel;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import intent.IntentData;

import com.elvitia.basecore.model.HomeDataBean;
import com.elvitia.basecore.model.ModuleDataBean;
import com.elvitia.basecore.model.ModuleParser;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.mylibrary.R;

import app.api.ApiUrls;
import app.common.ToastUtils;
import app.common.task.TaskRequestBuilder;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class HistoryTopicActivityViewModel extends BaseViewModel {

    public static final String HOME_DATA_KEY = "key_home_data";

    public HistoryTopicActivityViewModel() {
    }

    public void fetchHomeData(TaskRequestBuilder taskStarter, String pageCode, String channelId) {
        AtomicBoolean hasEnoughData = new AtomicBoolean(false);
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("pageCode", pageCode);
        // channelId is sent only when it is non-empty, but it is copied onto the parsed bean as
        // given, even when null or empty.
        if (!TextUtils.isEmpty(channelId)) {
            params.put("channelId", channelId);
        }
        taskStarter.request(ApiUrls.PAGE_MODULES, params, new ImgoHttpCallBack<List<ModuleDataBean>>() {
            @Override
            public void onSuccess(List<ModuleDataBean> moduleDataBeans) {
                // A null list leaves HOME_DATA_KEY unchanged, so observers get no update from it.
                if (moduleDataBeans != null) {
                    HomeDataBean homeDataBean = ModuleParser.parseHomeDatas(moduleDataBeans);
                    homeDataBean.setChannelId(channelId);
                    putValue(HOME_DATA_KEY, homeDataBean);
                }
            }

            @Override
            public void onResult(@Nullable List<ModuleDataBean> resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
                super.onResult(resultData, httpStatus, code, info, e);
                // Shows the toast on every onResult call without checking the code; nothing is
                // posted under HOME_DATA_KEY here.
                ToastUtils.show(R.string.network_error);
            }
        });
    }

    @Override
    public void handleIntent(IntentData data) {
    }
}
