/*
 * Fetches picture data for one id and publishes it under GET_DATA_KEY. There is no loading guard
 * or cancellation, so each call sends its own request, and only a success publishes a value.
 */
package com.cyvenor.diy.viewmodel;

import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.viewmodel.BaseViewModel;
import com.cyvenor.diy.bean.DiyGetPicBean;

import lib.common.app.lifecycle.ViewModelDelegate;
import lib.common.app.net.LoginChecker;
import lib.common.task.PlayParams;

public class SelectDiyPicViewmodel extends BaseViewModel {

    public static final String GET_DATA_KEY = "key_get_data";

    @Override
    public void onDelegateReady(ViewModelDelegate delegate) {

    }

    /**
     * Requests the pictures for the given id and publishes the result under {@link #GET_DATA_KEY}.
     */
    public void loadDiyPic(PlayParams playParams, String tagId) {

        ImgoHttpParams imgoHttpParams = new ImgoHttpParams();
        imgoHttpParams.put("id", tagId);
        // The URL comes from LoginChecker.diyGetPicUrl; no failure override is given, so a failed
        // request leaves the published value unchanged.
        playParams.request(LoginChecker.diyGetPicUrl, imgoHttpParams, new ImgoHttpCallBack<DiyGetPicBean>() {

            @Override
            public void success(DiyGetPicBean result) {
                putValue(GET_DATA_KEY, result);
            }
        });
    }
}
