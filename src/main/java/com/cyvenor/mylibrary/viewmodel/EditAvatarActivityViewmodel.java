/*
 * Changes the user's avatar in two steps. uploadAvatar uploads the chosen file through
 * ImageUploader, then the returned image id is posted to the user info edit endpoint. The outcome
 * is published under AVATAR_EDIT_KEY: an empty string for success, or the server message for
 * failure. An upload that yields no image only shows a network error toast and publishes nothing.
 * The request client is kept in a field because the second step runs later, from the upload
 * callback.
 */
package com.cyvenor.mylibrary.viewmodel;

import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;

import com.alibaba.fastjson.JSONObject;
import com.cyvenor.basecore.model.ImageInfo;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.viewmodel.BaseViewModel;
import com.cyvenor.mainme.R;
import com.cyvenor.task.http.HttpParams;

import java.io.File;
import java.util.ArrayList;

import lib.base.common.lifecycle.ViewModelDelegate;
import lib.base.common.net.LoginChecker;
import lib.base.common.upload.ImageUploader;
import lib.base.common.util.ToastUtils;
import lib.base.task.PlayParams;

public class EditAvatarActivityViewmodel extends BaseViewModel {

    public static final String AVATAR_EDIT_KEY = "key_edit_avatar";
    /**
     * Stored by uploadAvatar and read by postAvatarId, so postAvatarId depends on uploadAvatar
     * having run first.
     */
    public PlayParams requestClient;
    public File avatarFile;

    public void uploadAvatar(final PlayParams request, File file) {
        this.requestClient = request;
        this.avatarFile = file;

        ArrayList<File> images = new ArrayList<>(1);
        images.add(file);
        ImageUploader.uploadImages(request, images, 1, new ImageUploader.UploadCallback<SparseArrayCompat<ImageInfo>>() {
            @Override
            public void onResult(SparseArrayCompat<ImageInfo> result) {
                if (result == null || result.isEmpty()) {
                    ToastUtils.showToast(R.string.network_error);
                    return;
                }
                // The result is keyed by index, so key 0 holds the info for the single uploaded
                // file. A missing entry gets the same toast as an empty result.
                ImageInfo imageInfo = result.get(0);
                if (imageInfo == null) {
                    ToastUtils.showToast(R.string.network_error);
                    return;
                }
                // Long.parseLong throws NumberFormatException for a non-numeric id. Example: id
                // "123" becomes 123L here and is sent back as the string "123".
                submitAvatarId(EditAvatarActivityViewmodel.this, Long.parseLong(imageInfo.getId()));
            }
        });
    }

    public static void submitAvatarId(EditAvatarActivityViewmodel viewmodel, long id) {
        viewmodel.postAvatarId(id);
    }

    private void postAvatarId(long avatarId) {
       HttpParams params = new ImgoHttpParams();
       JSONObject bodyJson = new JSONObject();
       bodyJson.put("avatarId", String.valueOf(avatarId));

       params.setBodyJson(bodyJson.toJSONString());
       params.setMethod("POST");
       requestClient.startTask(LoginChecker.USER_INFO_EDIT, params, new ImgoHttpCallBack<Object>() {
           @Override
           public void success(Object o) {
               putValue(AVATAR_EDIT_KEY, "");
           }

           @Override
           public void failed(@Nullable Object o, int httpCode, int contentCode, @Nullable String message, @Nullable Throwable th) {
               super.failed(o, httpCode, contentCode, message, th);
               // A failure callback with content code 200 still publishes an empty string, the
               // same as success. Any other code publishes the message, which may be null.
               if (contentCode == 200) {
                   putValue(AVATAR_EDIT_KEY, "");
               } else {
                   putValue(AVATAR_EDIT_KEY, message);
               }
           }
       });
    }

    @Override
    public void onDelegateReady(ViewModelDelegate delegate) {

    }
}
