/*
 * Changes the user's avatar in two steps. uploadAvatar sends the file through ImageUploadUtils,
 * then updateAvatar posts the returned image id to the user info endpoint. The task builder is
 * stored by uploadAvatar and reused by updateAvatar, so updateAvatar relies on uploadAvatar having
 * set it first. The outcome is posted under EDIT_AVATAR_KEY.
 */
package com.elvitia.mylibrary.viewmodel;

import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;

import intent.IntentData;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.model.ImageInfo;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.upload.ImageUploadUtils;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.mainme.R;

import app.api.ApiUrls;
import app.common.ToastUtils;
import app.common.task.TaskRequestBuilder;

import java.io.File;
import java.util.ArrayList;

public class EditAvatarActivityViewmodel extends BaseViewModel {

    /**
     * Observers get an empty string on success, or the server's info text, which may be null, on
     * any code other than 200.
     */
    public static final String EDIT_AVATAR_KEY = "key_edit_avatar";
    public File avatarFile;
    /**
     * Kept so that updateAvatar, called from the upload callback, issues its request with the same
     * builder.
     */
    public TaskRequestBuilder taskStarter;

    public void uploadAvatar(TaskRequestBuilder mTaskStarter, File avatarFile) {
        this.taskStarter = mTaskStarter;
        this.avatarFile = avatarFile;
        ArrayList<File> filesToUpload = new ArrayList<>(1);
        filesToUpload.add(avatarFile);
        ImageUploadUtils.uploadFiles(mTaskStarter, filesToUpload, 1, new ImageUploadUtils.UploadCallback<SparseArrayCompat<ImageInfo>>() {
            @Override
            public void onComplete(SparseArrayCompat<ImageInfo> result) {
                if (result != null && !result.isEmpty()) {
                    // A missing entry at key 0, like a null or empty result, ends in the network
                    // error toast, and nothing is posted under EDIT_AVATAR_KEY.
                    ImageInfo imageInfo = result.get(0);
                    if (imageInfo == null) {
                        ToastUtils.show(R.string.network_error);
                        return;
                    }
                    // The id string is parsed as a long; a non-numeric id makes Long.parseLong
                    // throw NumberFormatException inside this callback.
                    updateAvatar(Long.parseLong(imageInfo.getId()));
                } else {
                    ToastUtils.show(R.string.network_error);
                }
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * Sends avatarId as a string inside a JSON POST body.
     */
    public final void updateAvatar(long avatarId) {
        HttpParams params = new ImgoHttpParams();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("avatarId", String.valueOf(avatarId));
        params.setBodyJson(jsonObject.toJSONString());
        params.setMethod("POST");

        taskStarter.request(ApiUrls.UPDATE_USER_INFO, params, new ImgoHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                putValue(EDIT_AVATAR_KEY, "");
            }

            @Override
            public void onResult(@Nullable Object resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {
                super.onResult(resultData, httpStatus, code, info, e);
                // Code 200 posts the same empty string as onSuccess; any other code posts info.
                if (code == 200) {
                    putValue(EDIT_AVATAR_KEY, "");

                } else {
                    putValue(EDIT_AVATAR_KEY, info);
                }

            }
        });


    }

    @Override
    public void handleIntent(IntentData data) {

    }
}
