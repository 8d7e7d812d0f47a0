/*
 * Fetches the special topics home page for one channel and publishes it under HOME_DATA_KEY.
 * DataConverter turns the module list from the HOME_DATA endpoint into a HomeDataBean, which is
 * stamped with the channel id as a string. A null response or a failed request publishes nothing.
 */
package com.cyvenor.mylibrary.viewmodel;

import com.cyvenor.basecore.model.HomeDataBean;
import com.cyvenor.basecore.model.ModuleDataBean;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.viewmodel.BaseViewModel;

import java.util.List;

import lib.base.common.lifecycle.ViewModelDelegate;
import lib.base.common.net.LoginChecker;
import lib.base.common.parser.DataConverter;
import lib.base.task.PlayParams;

public class AntiqueTopicActivityViewModel extends BaseViewModel {

    public static final String HOME_DATA_KEY = "key_home_data";

    public void loadTopicHome(final PlayParams request, final int channelId) {
        ImgoHttpParams httpParams = new ImgoHttpParams();
        // The page code is fixed to specialTopics; only the channel id varies per call.
        httpParams.put("pageCode", "specialTopics");
        httpParams.put("channelId", channelId);
        request.startTask(LoginChecker.HOME_DATA, httpParams, new ImgoHttpCallBack<List<ModuleDataBean>>() {
            @Override
            public void success(List<ModuleDataBean> moduleDataBeans) {
                if (moduleDataBeans != null) {
                    HomeDataBean homeData = DataConverter.toHomeData(moduleDataBeans);
                    homeData.setChannelId(String.valueOf(channelId));
                    putValue(HOME_DATA_KEY, homeData);
                }
            }
        });
    }

    @Override
    public void onDelegateReady(ViewModelDelegate viewModelDelegate) {

    }
}
