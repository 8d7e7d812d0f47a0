/*
 * Requests the page modules for pageCode "specialTopics" in one channel, parses them with
 * ModuleParser.parseHomeDatasWithExtras into a HomeDataBean, tags the bean with the channel id and
 * publishes it under KEY_HOME_DATA.
 */
package com.elvitia.mylibrary.viewmodel;

import app.common.task.TaskRequestBuilder;

import com.elvitia.basecore.model.HomeDataBean;
import com.elvitia.basecore.model.ModuleDataBean;
import com.elvitia.basecore.model.ModuleParser;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;

import app.api.ApiUrls;

import java.util.List;

import intent.IntentData;

public class AntiqueTopicActivityViewModel extends BaseViewModel {

    public static final String KEY_HOME_DATA = "key_home_data";
    @Override
    public void handleIntent(IntentData intentData) {

    }

    public void loadTopic(TaskRequestBuilder task,int channelId) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("pageCode", "specialTopics");
        params.put("channelId", channelId);
        task.request(ApiUrls.PAGE_MODULES, params, new ImgoHttpCallBack<List<ModuleDataBean>>() {
            @Override
            public void onSuccess(List<ModuleDataBean> datas) {
                // A null list publishes nothing; the channel id is stored as text, e.g. 12 becomes
                // "12".
                if(datas != null) {
                    HomeDataBean bean = ModuleParser.parseHomeDatasWithExtras(datas);
                    bean.setChannelId(String.valueOf(channelId));
                    putValue(KEY_HOME_DATA, bean);
                }
            }
        });
    }
}
