/*
 * Drives DIY image creation: uploading a source image, fetching recommendations and posting a
 * create request. Each result is published through putValue under one of the KEY_ constants.
 * uploadImage stores the uploaded image's id, file and size in fields that createImage then
 * prefers over the caller's ids array, so an earlier upload changes what is sent. resetImageId
 * drops that preference. Results arrive through callbacks, so observers read the keys rather than
 * any return value.
 */
package com.cyvenor.diy.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;

import com.alibaba.fastjson.JSONObject;
import com.cyvenor.basecore.model.ImageInfo;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.ui.feed.FeedImageBean;
import com.cyvenor.basecore.viewmodel.BaseViewModel;
import com.cyvenor.diy.bean.DiyEditBean;
import com.cyvenor.task.http.HttpParams;

import java.io.File;
import java.util.ArrayList;

import lib.common.base.AppContext;
import lib.core.app.model.ModelDelegate;
import lib.core.app.net.LoginChecker;
import lib.core.app.upload.ImageUploader;
import lib.core.task.PlayParams;

public class AntiqueDiyFragmentViewModel extends BaseViewModel {
    public static final String TAG = "AntiqueDiyFragmentViewModel";
    public static final String KEY_RECOMMEND = "key_recommend";
    public static final String KEY_STYLE = "key_style";
    public static final String KEY_CREATE = "key_create";
    public static final String KEY_IMG_UPLOAD = "key_img_upload";
    private long imageId;// 已上传图片的id，0表示没有
    private File imageFile;
    private String previewUrl;
    private String cachedName;
    /**
     * Width and height of the source image. They start at zero and are filled either by an upload
     * or from ids[2] and ids[3].
     */
    private int[] imageSize = new int[2];


    @Override
    public void onDelegateReady(ModelDelegate delegate) {

    }

    public void resetImageId() {
        imageId = 0;
    }

    // ids依次为：preImgId、图片id、宽、高、url
    public void createImage(Context context, PlayParams playParams, int aiScene, String collectionId, int materialSource, final String[] ids, final String[] styleIds, String prompt, TextView button) {
        // preImgId and styleId stay 0 when their strings do not parse as longs.
        long preImgId = 0;
        long styleId = 0;
        String url = null;
        // previewUrl is taken from ids[4] whenever ids is given, even when an uploaded image wins
        // below; success uses it only in the non-upload case.
        if(ids != null){
            previewUrl = ids[4];
        }
        String id = null;
        // An uploaded image takes precedence and forces materialSource to 1. Otherwise, for ids
        // {"12","34","800","600","u"}, the id is "34", the size is 800x600, the url is "u" and
        // preImgId is 12.
        if(imageId > 0){
            id = String.valueOf(imageId);
            materialSource = 1;
        }else if(ids != null){
            id = ids[1];
            imageSize = new int[]{Integer.parseInt(ids[2]), Integer.parseInt(ids[3])};
            url = ids[4];
            try {
                preImgId = Long.parseLong(ids[0]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Without an id no request is sent; the button is re-enabled and a toast says no image was
        // uploaded.
        if(TextUtils.isEmpty(id)){
            button.setEnabled(true);
            Toast.makeText(AppContext.get(), "未上传图片", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            styleId = Long.parseLong(styleIds[0]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        HttpParams params = new ImgoHttpParams();
        JSONObject obj = new JSONObject();
        // The body holds aiScene, collectionId only when it is non-empty, materialSource, preImgId
        // and preStyleId as strings, prompt, and a materialInfo object with id, w, h and url,
        // where url is added only when it is non-empty.
        obj.put("aiScene", aiScene);
        if(!TextUtils.isEmpty(collectionId)){
            obj.put("collectionId", String.valueOf(collectionId));
        }
        obj.put("materialSource", materialSource);
        obj.put("preImgId", String.valueOf(preImgId));
        obj.put("preStyleId", String.valueOf(styleId));
        obj.put("prompt", prompt);
        JSONObject obj1 = new JSONObject();
        obj1.put("id", id);
        if(imageSize != null){
            obj1.put("w", imageSize[0]);
            obj1.put("h", imageSize[1]);
        }
        if(!TextUtils.isEmpty(url)){
            obj1.put("url", url);
        }
        obj.put("materialInfo", obj1);
        params.setBodyJson(obj.toJSONString());
        params.setMethod("POST");

        playParams.request(LoginChecker.DIY_CREATE, params, new ImgoHttpCallBack<String>() {
            @Override
            public void success(String str) {
                // The button is re-enabled here and in failed, as it is on the no-id return.
                button.setEnabled(true);
                FeedImageBean image = new FeedImageBean();
                // The response string becomes the image id. Its URL is the local file path for an
                // uploaded image and the preview URL otherwise.
                image.setId(str);
                if(imageId > 0){
                    image.setUrl(imageFile.getAbsolutePath());
                }else{
                    image.setUrl(previewUrl);
                }
                putValue(KEY_CREATE, image);
            }
            @Override
            public void failed(@Nullable String data, int code, int subCode, @Nullable String msg, @Nullable Throwable errorThrowable) {
                super.failed(data, code, subCode, msg, errorThrowable);
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                button.setEnabled(true);
            }
        });
    }

    public void loadRecommend(PlayParams playParams, int aiScene) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("aiScene", aiScene);
        playParams.request(LoginChecker.DIY_RECOMMEND, params, new ImgoHttpCallBack<DiyEditBean>() {
            @Override
            public void failed(@Nullable DiyEditBean diyEditBean, int code, int subCode, @Nullable String msg, @Nullable Throwable errorThrowable) {
                super.failed(diyEditBean, code, subCode, msg, errorThrowable);
                // Failure publishes null under the same key, so observers are notified of both
                // outcomes.
                putValue(KEY_RECOMMEND, null);
            }

            @Override
            public void success(DiyEditBean diyEditBean) {
                putValue(KEY_RECOMMEND, diyEditBean);
            }
        });

    }

    public void uploadImage(PlayParams playParams, String path) {
        ArrayList<File> files = new ArrayList<>(1);
        files.add(new File(path));
        try {
            ImageUploader.upload(playParams, files, 5, new ImageUploader.UploadCallback<SparseArrayCompat<ImageInfo>>(){
                @Override
                public void onResult(SparseArrayCompat<ImageInfo> sparseArrayCompat) {
                    // Only a non-empty result is used. The entry at key 0 supplies the id (parsed
                    // as a long), the width and the height, and the path is then published under
                    // KEY_IMG_UPLOAD. A null or empty result publishes nothing.
                    if(sparseArrayCompat != null && !sparseArrayCompat.isEmpty()){
                        ImageInfo info = sparseArrayCompat.get(0);
                        imageId = Long.parseLong(info.getId());
                        imageFile = new File(path);
                        imageSize[0] = info.getW();
                        imageSize[1] = info.getH();
                        putValue(KEY_IMG_UPLOAD, path);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
