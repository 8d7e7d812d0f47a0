/*
 * Fetches picture data for one DIY item by id and creation channel. The parsed DiyGetPicBean is
 * published under KEY_GET_DATA, and only onSuccess publishes anything.
 */
package com.elvitia.diy.viewmodel;

import intent.IntentData;

import app.api.ApiUrls;
import app.common.task.TaskRequestBuilder;

import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.diy.bean.DiyGetPicBean;

public class SelectDiyPicViewmodel extends BaseViewModel {
    public static final String KEY_GET_DATA = "key_get_data";


    public void loadPicData(TaskRequestBuilder taskStarter, String id, int createChannel) {
        ImgoHttpParams imgoHttpParams = new ImgoHttpParams();
        imgoHttpParams.put("id", id);
        imgoHttpParams.put("createChannel", createChannel);
        taskStarter.request(ApiUrls.DIY_PIC_URL, imgoHttpParams, new ImgoHttpCallBack<DiyGetPicBean>() {
            @Override
            public void onSuccess(DiyGetPicBean entity) {
                // This literal is the same string as KEY_GET_DATA.
                SelectDiyPicViewmodel.this.putValue("key_get_data", entity);
            }
        });
    }

    @Override
    public void handleIntent(IntentData data) {
    }
}
