/*
 * Backs a publish screen: it loads recommended topics, runs keyword topic searches and posts a
 * feed with optional images, and reports each outcome through putValue under one of three keys.
 * Search callbacks compare their own keyword with the keyword field, which startSearch sets and
 * cancelSearch clears, so only results for the current search reach observers. publish splits
 * images into local files and already-remote images, uploads the local ones through ImageUploader,
 * and mergeUploadedImages puts the uploads back at their recorded positions. postContent then
 * sends one JSON POST and publishes a Pair of success flag and message.
 */
package com.cyvenor.main_forum.image.viewmodel;

import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;

import com.alibaba.fastjson.JSONObject;
import com.cyvenor.basecore.model.ImageInfo;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.basecore.viewmodel.BaseViewModel;
import com.cyvenor.json.JsonVoid;
import com.cyvenor.main_forum.image.model.TopicRecListResponse;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lib.app.core.api.JsonVoidCallback;
import lib.app.core.api.LoginChecker;
import lib.app.core.delegate.ViewModelDelegate;
import lib.app.core.upload.ImageUploader;
import lib.app.core.utils.ImageHelper;
import lib.app.core.utils.ToastUtils;
import lib.app.task.HttpCall;
import lib.app.task.PlayParams;
import lib.common.base.utils.ListUtils;
import lib.common.base.utils.LogUtils;

public class PublishActivityViewmodel extends BaseViewModel {

    /**
     * Key under which loadRecTopics publishes the contents of a non-null recommended-topic
     * response.
     */
    public static final String KEY_PUBLISH_REC_TOPIC = "key_publish_rec_topic";
    /**
     * Key for search results: the response contents, or null when the current search fails or
     * returns no model.
     */
    public static final String KEY_PUBLISH_SEARCH_TOPIC = "key_publish_search_topic";
    /**
     * key参数: {@link Pair<Boolean,String>}
     */
    public static final String KEY_PUBLISH_CONTENT = "key_publish_content";

    private TopicRecListResponse topicRecResponse;

    /**
     * Keyword of the search whose results are still wanted. It is null after cancelSearch, so
     * every later search callback skips putValue.
     */
    private String keyword;

    /**
     * Sends the recommended-topic request with empty params. A null model is ignored; the failed
     * and onCancelled overrides only call the base behaviour, and onPostExecute adds a debug log.
     */
    public void loadRecTopics(PlayParams task) {
        ImgoHttpParams params = new ImgoHttpParams();

        task.request(LoginChecker.TOPIC_REC_LIST, params, new ImgoHttpCallBack<TopicRecListResponse>() {
            @Override
            public void failed(@Nullable TopicRecListResponse model, int httpCode, int code, @Nullable String msg, @Nullable Throwable error) {
                super.failed(model, httpCode, code, msg, error);
            }

            @Override
            public void success(TopicRecListResponse model) {
                if (model == null) return;
                putValue(KEY_PUBLISH_REC_TOPIC, model.getContents());
            }

            @Override
            public void onCancelled(HttpResponseObject params, Object result, Throwable extra) {
                super.onCancelled(params, result, extra);
            }

            @Override
            public void onPostExecute(HttpResponseObject params, Object result, Throwable extra) {
                super.onPostExecute(params, result, extra);
                LogUtils.debug("devuser", "onPostExecute");
            }
        });
    }

    /**
     * Handle of the latest search call, kept so cancelSearch can cancel it through the task.
     */
    private HttpCall searchRequest;

    /**
     * A null keyword becomes "" so it can be stored and compared with equals. For example,
     * startSearch(task, null) searches for "" and delivers only a response for "".
     */
    public void startSearch(PlayParams task, String keyword) {
        if (keyword == null) {
            keyword = "";
        }
        this.keyword = keyword;
        topicRecResponse = null;
        searchTopics(task, keyword);
    }

    /**
     * Clearing keyword makes both search callbacks drop their result, so a response delivered
     * after this call never reaches KEY_PUBLISH_SEARCH_TOPIC.
     */
    public void cancelSearch(PlayParams task) {
        keyword = null;
        if (searchRequest != null) {
            task.cancel(searchRequest);
        }
    }

    public void searchTopics(PlayParams task, final String keyword) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("keyword", keyword);
        // The request goes out on the task after setLoading(false). Its HttpCall overwrites
        // searchRequest, so cancelSearch can reach only the most recent search.
        searchRequest = task.setLoading(false).request(LoginChecker.TOPIC_SEARCH, params, new ImgoHttpCallBack<TopicRecListResponse>() {
            @Override
            public void failed(@Nullable TopicRecListResponse model, int httpCode, int code, @Nullable String msg, @Nullable Throwable error) {
                super.failed(model, httpCode, code, msg, error);
                // On failure of the current search observers get null, the same value as a success with no model.
                if (PublishActivityViewmodel.this.keyword != null && PublishActivityViewmodel.this.keyword.equals(keyword)) {
                    putValue(KEY_PUBLISH_SEARCH_TOPIC, null);
                }
            }

            @Override
            public void success(TopicRecListResponse model) {
                // 只处理当前关键词的搜索结果
                if (PublishActivityViewmodel.this.keyword != null && PublishActivityViewmodel.this.keyword.equals(keyword)) {
                    putValue(KEY_PUBLISH_SEARCH_TOPIC, model == null ? null : model.getContents());
                }
            }
        });

    }

    /**
     * With no images the post carries a null list, which postContent turns into feedType 1.
     * Otherwise each image whose id ImageHelper reports as local becomes a File built from its
     * url. remoteIndex maps that file's position in localFiles to its position in imgInfos. For
     * example, [remote r0, local, local] gives two files, remoteIndex {0->1, 1->2} and remoteFiles
     * [r0].
     */
    public void publish(final PlayParams task, final String title, final String content, List<ImageInfo> imgInfos) {
        if (imgInfos == null || imgInfos.isEmpty()) {
            postContent(task, title, content, null);
        } else {
            SparseArrayCompat<Integer> remoteIndex = new SparseArrayCompat<>();
            final List<File> localFiles = new ArrayList<>();
            final List<ImageInfo> remoteFiles = new ArrayList<>();
            for (int i = 0; i < imgInfos.size(); i++) {
                ImageInfo info = imgInfos.get(i);
                if (ImageHelper.isLocalImage(info.getId())) {
                    File file = new File(info.getUrl());
                    localFiles.add(file);
                    remoteIndex.put(localFiles.size() - 1, i);
                } else {
                    remoteFiles.add(info);
                }
            }
            // When every image is already remote, they are posted as they are and nothing is
            // uploaded.
            if (localFiles.isEmpty()) {
                postContent(task, title, content, remoteFiles);
            } else {
                // Uploads the local files with 3 as the third argument. The callback receives a
                // sparse array of uploaded images, which mergeUploadedImages combines with the
                // remote list.
                ImageUploader.upload(task, localFiles, 3, uploadImgs -> mergeUploadedImages(localFiles,remoteIndex,remoteFiles,task,title,content,uploadImgs));
            }
        }
    }

    /**
     * Keys of uploadImgs are read as positions in localFiles, and remoteImageIndex turns them into
     * positions in the original image list.
     */
    private void mergeUploadedImages(List<File> localFiles,
                                     SparseArrayCompat<Integer> remoteImageIndex,
                                     List<ImageInfo> remoteFiles,
                                     PlayParams task,
                                     String title,
                                     String content,
                                     SparseArrayCompat<ImageInfo> uploadImgs) {
        int size = uploadImgs.size();
       // If the number of results differs from the number of files sent, a toast is shown and
       // nothing is posted, so no KEY_PUBLISH_CONTENT value is published.
       if(localFiles.size()!= size){
           ToastUtils.show("图片上传失败");
           return;
       }
        // 按原位置插回上传后的图片
        for (int i = 0; i < size; i++) {
            ImageInfo uploadImg = uploadImgs.valueAt(i);
            // A null upload, or a key missing from the index, is skipped, and the post still goes
            // out without that image.
            if (uploadImg == null) continue;

            Integer insertIndex = remoteImageIndex.get(uploadImgs.keyAt(i));
            if (insertIndex == null) continue;
            // Math.min caps the index at the list size, so add cannot throw. Continuing the
            // example: [r0] gets the upload for key 0 at index 1, then the upload for key 1 at
            // index 2, giving [r0, u1, u2].
            remoteFiles.add(Math.min(insertIndex, remoteFiles.size()), uploadImg);
        }
        postContent(task, title, content, remoteFiles);
    }

    /**
     * Builds a JSON body with content, title, feedType and images, then sends it as a POST body.
     */
    private void postContent(PlayParams task, String title, String content, List<ImageInfo> imgInfos) {
        HttpParams params = new ImgoHttpParams();
        JSONObject object = new JSONObject();
        object.put("content",content);
        object.put("title",title);
        // feedType is 2 when there is at least one image, and 1 for a null or empty list.
        object.put("feedType",ListUtils.isEmpty(imgInfos) ? 1 : 2);
        object.put("images",imgInfos);

        params.setBodyJson(object.toJSONString());
        params.setMethod("POST");
        // On success observers get (true, null); on failure they get (false, server message), the
        // Pair type documented on KEY_PUBLISH_CONTENT.
        task.request(LoginChecker.PUBLISH_FEED, params, new JsonVoidCallback() {

            @Override
            public void success(JsonVoid var) {
                Pair<Boolean, String> result = new Pair<>(true, null);
                putValue(KEY_PUBLISH_CONTENT, result);
            }

            @Override
            public void failed(@Nullable JsonVoid var, int httpCode, int code, @Nullable String msg, @Nullable Throwable error) {
                super.failed(var, httpCode, code, msg, error);
                Pair<Boolean, String> result = new Pair<>(false, msg);
                putValue(KEY_PUBLISH_CONTENT, result);
            }
        });
    }


    @Override
    public void onDelegateReady(ViewModelDelegate host) {

    }
}
