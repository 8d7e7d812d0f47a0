/*
 * Submits user feedback. The attached images are uploaded first, and once the upload callback
 * fires, the description and the uploaded image ids are posted as a JSON body to the feedback
 * endpoint. The post happens even when no image was uploaded; the body then carries only
 * problemDesc. Success publishes Boolean.TRUE under TAG. Failure shows the server message in a
 * toast on the given activity and publishes nothing.
 */
package com.cyvenor.mylibrary.viewmodel;

import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;

import com.alibaba.fastjson.JSONObject;
import com.cyvenor.basecore.model.ImageInfo;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.viewmodel.BaseViewModel;
import com.cyvenor.json.JsonVoid;
import com.cyvenor.mylibrary.setting.FeedbackActivity;
import com.cyvenor.task.http.HttpParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lib.base.common.lifecycle.ViewModelDelegate;
import lib.base.common.net.JsonCallback;
import lib.base.common.net.LoginChecker;
import lib.base.common.upload.ImageUploader;
import lib.base.task.PlayParams;
import lib.tools.core.log.LogUtils;

public class FeedbackActivityViewmodel extends BaseViewModel {

    public static final String TAG = "FeedbackActivityViewmodel";

    public void submitFeedback(final FeedbackActivity activity, final PlayParams request, final String desc, List<File> images) {
        ImageUploader.uploadImages(request, images, 4, new ImageUploader.UploadCallback<SparseArrayCompat<ImageInfo>>() {
            @Override
            public void onResult(SparseArrayCompat<ImageInfo> result) {

                HttpParams params = new ImgoHttpParams();

                JSONObject json = new JSONObject();
                json.put("problemDesc", desc);

                // Ids are collected in key order through valueAt, and null entries are skipped.
                // Example: with three uploads where one came back null, the body lists two ids.
                // upImgIds is left out entirely when the result is null or empty.
                if (result != null && !result.isEmpty()) {
                    List<String> ids = new ArrayList<>();
                    for (int i = 0; i < result.size(); i++) {
                        ImageInfo imageInfo = result.valueAt(i);
                        if (imageInfo != null) {
                            ids.add(imageInfo.getId());
                        }
                    }
                    json.put("upImgIds", ids);
                }

                params.setBodyJson(json.toJSONString());
                params.setMethod("POST");

                request.startTask(LoginChecker.FEEDBACK, params, new JsonCallback() {
                    @Override
                    public void success(JsonVoid jsonVoid) {
                        super.success(jsonVoid);
                        LogUtils.debug(TAG, "doFeedback success !result :" + jsonVoid);
                        // Only success publishes under TAG, so observers never receive FALSE from
                        // this class.
                        putValue(TAG, Boolean.TRUE);
                    }

                    @Override
                    public void failed(@Nullable JsonVoid jsonVoid, int httpCode, int contentCode, @Nullable String message, @Nullable Throwable th) {
                        super.failed(jsonVoid, httpCode, contentCode, message, th);
                        LogUtils.debug(TAG, "doFeedback failed !code :" + contentCode + ",info:" + message);
                        // The activity passed in is the toast's context. The message shown may be
                        // null.
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }

    @Override
    public void onDelegateReady(ViewModelDelegate delegate) {

    }
}
