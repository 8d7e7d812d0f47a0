/*
 * Drives an AI image generation screen: it uploads a local picture, submits a generation request
 * and fetches style suggestions, publishing each result through putValue under its key.
 * uploadImage stores the uploaded image's id, file and size. While that id is set,
 * submitGeneration sends it instead of the material from fromMatId, and clearPreImageId switches
 * back. The submit button passed in is re-enabled on the empty-image return, on success and in
 * onResult.
 */
package com.elvitia.diy.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;

import app.common.task.TaskRequestBuilder;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.basecore.model.ImageInfo;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.upload.ImageUploadUtils;
import com.elvitia.basecore.ui.feed.FeedImageBean;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.diy.bean.DiyEditBean;

import app.api.ApiUrls;

import intent.IntentData;

import java.io.File;
import java.util.ArrayList;

import appcontext.AppContext;

public class AntiqueDiyFragmentViewModel extends BaseViewModel {
    public static final String TAG = "AntiqueDiyFragmentViewModel";
    public static final String KEY_RECOMMEND = "key_recommend";
    public static final String KEY_STYLE = "key_style";
    public static final String KEY_CREATE = "key_create";
    public static final String KEY_IMG_UPLOAD = "key_img_upload";
    /**
     * Id of the last uploaded image. A value above 0 makes submitGeneration use the upload; 0
     * makes it fall back to fromMatId.
     */
    public long preImageId;
    public File imageFile;
    /**
     * Width and height of the image being submitted, filled in by the upload or from fromMatId[2]
     * and [3].
     */
    public int[] imageSize = new int[2];
    public String cachedSource;
    /**
     * The url at fromMatId[4], kept so onSuccess can show it when no upload id is set.
     */
    public String materialUrl;


    /**
     * 提交生成图片
     */
    public void submitGeneration(Context ctx, TaskRequestBuilder requestBuilder, int style, String postId, int fromIds, String[] fromMatId,
                                 String[] styleIds, String prompt, TextView tvCreate, int channel, String sid, String styleDesc) {
        if (null != fromMatId) {
            // fromMatId is read by index: 0 is the value sent as preImgId, 1 the id sent as
            // materialInfo.id, 2 and 3 width and height, and 4 the url.
            materialUrl = fromMatId[4];
        }
        String imgId = null;
        String url = null;
        long imgIdLong = 0;
        if (preImageId > 0) {
            imgId = String.valueOf(preImageId);
            // An uploaded image forces materialSource to 1 and leaves imgIdLong at 0, so preImgId
            // is sent as "0".
            fromIds = 1;
        } else {
            if (null != fromMatId) {
                imgId = fromMatId[1];
                imageSize = new int[]{Integer.parseInt(fromMatId[2]), Integer.parseInt(fromMatId[3])};
                url = fromMatId[4];
                try {
                    imgIdLong = Long.parseLong(fromMatId[0]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        // Without an image id nothing is sent: the button is re-enabled and a short toast is
        // shown.
        if (TextUtils.isEmpty(imgId)) {
            tvCreate.setEnabled(true);
            Toast.makeText(AppContext.getContext(), "未上传图片", Toast.LENGTH_SHORT).show();
            return;
        }

        long preStyleId = 0;
        if (styleIds != null) {
            try {
                // Only the first style id is used. If it is not a number, preStyleId stays 0 and
                // styleDesc is sent as promptStyle instead, when it is non-empty.
                preStyleId = Long.parseLong(styleIds[0]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        HttpParams params = new ImgoHttpParams();
        JSONObject bodyParams = new JSONObject();
        bodyParams.put("aiScene", style);
        bodyParams.put("createChannel", channel);
        bodyParams.put("businessId", sid);
        if (!TextUtils.isEmpty(postId)) {
            bodyParams.put("collectionId", String.valueOf(postId));
        }
        bodyParams.put("materialSource", fromIds);
        bodyParams.put("preImgId", String.valueOf(imgIdLong));
        if (preStyleId > 0) {
            bodyParams.put("preStyleId", String.valueOf(preStyleId));
        } else if (!TextUtils.isEmpty(styleDesc)) {
            bodyParams.put("promptStyle", styleDesc);
        }
        bodyParams.put("prompt", prompt);
        JSONObject materialInfo = new JSONObject();
        materialInfo.put("id", imgId);
        if (imageSize != null) {
            materialInfo.put("w", imageSize[0]);
            materialInfo.put("h", imageSize[1]);
        }
        // For an upload the url stays null, so materialInfo carries only id, w and h.
        if (!TextUtils.isEmpty(url)) {
            materialInfo.put("url", url);
        }
        bodyParams.put("materialInfo", materialInfo);
        params.setBodyJson(bodyParams.toJSONString());
        params.setMethod("POST");
        requestBuilder.request(ApiUrls.CREATE_IMAGE, params, new ImgoHttpCallBack<String>() {
            @Override
            public void onSuccess(String imageId) {
                tvCreate.setEnabled(true);
                FeedImageBean feedImg = new FeedImageBean();
                feedImg.setId(imageId);
                // preImageId is read when the response arrives, so calling clearPreImageId before
                // then makes the result show materialUrl instead of the local file.
                if (preImageId > 0) {
                    feedImg.setUrl(imageFile.getAbsolutePath());
                } else {
                    feedImg.setUrl(materialUrl);
                }
                // Observers of KEY_CREATE get a FeedImageBean with the id returned by the server
                // and a path or url they can display.
                putValue(KEY_CREATE, feedImg);
            }

            @Override
            public void onResult(@Nullable String data, int httpCode, int code, @Nullable String msg, @Nullable Throwable e) {
                super.onResult(data, httpCode, code, msg, e);
                // Whenever onResult is delivered, it shows the server message as a toast and
                // re-enables the button after the base handling.
                Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
                tvCreate.setEnabled(true);
            }
        });
    }

    /**
     * 请求建议词
     */
    public void fetchRecommendations(TaskRequestBuilder requestBuilder, int type) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("aiScene", type);
        requestBuilder.request(ApiUrls.RECOMMEND_STYLE, params, new ImgoHttpCallBack<DiyEditBean>() {
            @Override
            public void onComplete(HttpResponseObject resultObject, Object data, Throwable throwable) {
                // Records the trace data and response before the base completion handling runs.
                setRequestInfo((HttpTraceObject) data, resultObject);
                super.onComplete(resultObject, data, throwable);
            }

            @Override
            public void onSuccess(DiyEditBean diyEditBean) {
                putValue(KEY_RECOMMEND, diyEditBean);
            }

            @Override
            public void onResult(@Nullable DiyEditBean data, int httpCode, int code, @Nullable String msg, @Nullable Throwable e) {
                super.onResult(data, httpCode, code, msg, e);
                // Publishes null under KEY_RECOMMEND, so observers must accept a null DiyEditBean.
                putValue(KEY_RECOMMEND, null);
            }
        });
    }

    public void uploadImage(TaskRequestBuilder requestBuilder, String imgPath) {
        ArrayList<File> list = new ArrayList<>(1);
        list.add(new File(imgPath));
        try {
            ImageUploadUtils.uploadFiles(requestBuilder, list, 5, new ImageUploadUtils.UploadCallback<SparseArrayCompat<ImageInfo>>() {
                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onComplete(SparseArrayCompat<ImageInfo> data) {
                    if (data == null || data.isEmpty()) {
                        return;
                    }
                    // Only the entry at index 0 is used, matching the single file queued above.
                    ImageInfo info = data.get(0);
                    if (info == null) {
                        return;
                    }
                    preImageId = Long.parseLong(info.getId());
                    // Kept with its id so a later successful submit can show this local file.
                    imageFile = new File(imgPath);
                    imageSize[0] = info.getW();
                    imageSize[1] = info.getH();
                    // Observers of KEY_IMG_UPLOAD receive the local path only after the id, file
                    // and size are stored.
                    putValue(KEY_IMG_UPLOAD, imgPath);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearPreImageId() {
        // Only the id is reset. imageFile and imageSize keep their last values, and the next
        // submit uses fromMatId.
        preImageId = 0;
    }

    @Override
    public void handleIntent(IntentData intent) {

    }
}
