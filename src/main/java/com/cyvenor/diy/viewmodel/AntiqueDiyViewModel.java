/*
 * Fetches the list of AI scenes and publishes it under the class's TAG key, where observers read
 * it.
 */
package com.cyvenor.diy.viewmodel;

import androidx.annotation.Nullable;

import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.viewmodel.BaseViewModel;
import com.cyvenor.diy.bean.DiyAiSceneBean;

import java.util.List;

import lib.core.app.model.ModelDelegate;
import lib.core.app.net.LoginChecker;
import lib.core.task.PlayParams;

public class AntiqueDiyViewModel extends BaseViewModel {
    public static final String TAG = "AntiqueDiyViewModel";

    @Override
    public void onDelegateReady(ModelDelegate delegate) {

    }

    /**
     * No state is kept, so each call issues a fresh request.
     */
    public void loadScenes(PlayParams playParams) {
        playParams.request(LoginChecker.DIY_AI_SCENE, new ImgoHttpParams(), new ImgoHttpCallBack<List<DiyAiSceneBean>>() {
            @Override
            public void failed(@Nullable List<DiyAiSceneBean> diyAiSceneBeans, int code, int subCode, @Nullable String msg, @Nullable Throwable errorThrowable) {
                super.failed(diyAiSceneBeans, code, subCode, msg, errorThrowable);
                // Failure publishes null under TAG, so observers are notified on both outcomes and
                // must treat null as no scenes.
                putValue(TAG, null);
            }

            @Override
            public void success(List<DiyAiSceneBean> diyAiSceneBeans) {
                putValue(TAG, diyAiSceneBeans);
            }
        });
    }
}
