/*
 * Receives the result of the feedback request and posts a boolean under
 * FeedbackActivityViewmodel.TAG on the view model it was built with. onSuccess posts true after
 * logging the result, and onResult posts false after logging the code and info.
 */
package com.elvitia.mylibrary.viewmodel;

import androidx.annotation.Nullable;

import com.velrelor.json.JsonVoid;

import app.api.VoidCallback;
import app.util.Logger;

public class FeedbackResultCallback extends VoidCallback {

    private final FeedbackActivityViewmodel viewModel;

    public FeedbackResultCallback(final FeedbackActivityViewmodel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(@Nullable JsonVoid resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
        super.onResult(resultData, httpStatus, code, info, e);
        Logger.log(FeedbackActivityViewmodel.TAG, "doFeedback failed !code :" + code + ",info:" + info);
        viewModel.putValue(FeedbackActivityViewmodel.TAG, false);
    }

    @Override
    public void onSuccess(JsonVoid resultData) {
        super.onSuccess(resultData);
        Logger.log(FeedbackActivityViewmodel.TAG, "doFeedback success !result :" + resultData);
        viewModel.putValue(FeedbackActivityViewmodel.TAG, true);
    }
}
