/*
 * Backs a post-publishing screen. It loads recommended topics, searchable topics, the online
 * activity list and whether activity selection is shown, and it submits a post. Each result is
 * posted through putValue under one of the KEY_ constants for the screen to observe. Publishing
 * first uploads any local images, merges the uploads with images that already carry an id, and
 * then sends one JSON POST. Topic search keeps state across calls: currentKeyword marks the latest
 * query and searchTask holds its request so cancelSearch can stop it, while a response for an
 * older keyword posts nothing.
 */
package com.elvitia.main_forum.image.viewmodel;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;

import app.common.task.ErrorInfo;
import app.common.task.TaskRequestBuilder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velrelor.json.JsonVoid;
import com.velrelor.task.http.HttpResponseObject;
import com.elvitia.basecore.model.ImageInfo;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.upload.ImageUploadUtils;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.main_forum.image.model.PublishActivityListBean;
import com.elvitia.main_forum.image.model.PublishLabelBean;
import com.elvitia.main_forum.image.model.TopicRecListResponse;

import app.api.ApiUrls;
import app.api.VoidCallback;

import app.util.CollectionUtils;
import app.util.Logger;

import analytics.EventTracker;

import intent.IntentData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.common.ToastUtils;
import app.util2.StringUtils;

public class PublishActivityViewmodel extends BaseViewModel {

    public static final String KEY_PUBLISH_CONTENT = "key_publish_content";
    public static final String KEY_PUBLISH_REC_TOPIC = "key_publish_rec_topic";
    public static final String KEY_PUBLISH_SEARCH_TOPIC = "key_publish_search_topic";

    /**
     * Request handle of the latest topic search; cancelSearch passes it back to the builder to
     * cancel.
     */
    public ErrorInfo searchTask;
    /**
     * Keyword of the latest search, or null after cancelSearch; the search callbacks post only
     * when their own keyword still equals this.
     */
    public String currentKeyword;

    public TopicRecListResponse topicRecList;
    public ImageInfo imageInfo;

    public static final String KEY_PUBLISH_ACTIVITY_LIST = "KEY_PUBLISH_ACTIVITY_LIST";
    public static final String KEY_SHOW_ACTIVITY_SELECT = "KEY_SHOW_ACTIVITY_SELECT";

    public List<PublishActivityListBean.DataBean> activityList = new ArrayList<>();
    public List<PublishActivityListBean.DataBean> selectedActivities = new ArrayList<>();


    public void cancelSearch(TaskRequestBuilder task) {
        // Clearing the keyword also mutes a response already in flight, because both search
        // callbacks require a non-null match.
        currentKeyword = null;
        if (searchTask != null) {
            task.cancelRequest(searchTask);
        }
    }

    public void loadRecTopics(TaskRequestBuilder task) {
        ImgoHttpParams httpParams = new ImgoHttpParams();
        task.request(ApiUrls.TOPIC_REC_LIST, httpParams, new ImgoHttpCallBack<TopicRecListResponse>() {
            @Override
            public void onSuccess(TopicRecListResponse data) {
                // A null body posts nothing, so observers keep their previous topics.
                if (data == null) {
                    return;
                }
                putValue(KEY_PUBLISH_REC_TOPIC, data.getContents());
            }

            @Override
            public void onFinished(HttpResponseObject response, Object extra, Throwable tr) {
                super.onFinished(response, extra, tr);
                Logger.log("testuser", "onPostExecute");
            }

            @Override
            public void onIntermediate(HttpResponseObject response, Object extra, Throwable tr) {
                super.onIntermediate(response, extra, tr);
            }


            @Override
            public void onResult(@Nullable TopicRecListResponse data, int operation, int requestSequence, @Nullable String message, @Nullable Throwable tags) {
                super.onResult(data, operation, requestSequence, message, tags);
            }
        });
    }

    /**
     * With no images the post goes out at once with a null image list, which submitPost sends as
     * feedType 1.
     */
    public void publish(TaskRequestBuilder task, String title, String content, List<ImageInfo> images, List<String> selectedTopicIds) {
        if (images == null || images.isEmpty()) {
            submitPost(task, title, content, null, selectedTopicIds);
            return;
        }

        // 先上传图片，先上传本地文件
        final SparseArrayCompat<Integer> indexMap = new SparseArrayCompat<>();
        final List<File> localFiles = new ArrayList<>();
        final List<ImageInfo> remoteImages = new ArrayList<>();

        // An image without an id is treated as a local file at its url, and indexMap maps its
        // position in localFiles to its position in images. Example: [L0, R, L1] gives localFiles
        // [L0, L1], indexMap {0→0, 1→2} and remoteImages [R].
        for (int i = 0; i < images.size(); i++) {
            ImageInfo image = images.get(i);
            if (StringUtils.isEmpty(image.getId())) {
                localFiles.add(new File(image.getUrl()));
                indexMap.put(localFiles.size() - 1, i);
            } else {
                remoteImages.add(image);
            }
        }

        // When every image already has an id, nothing is uploaded.
        if (localFiles.isEmpty()) {
            submitPost(task, title, content, remoteImages, selectedTopicIds);
            return;
        }

        ImageUploadUtils.uploadFiles(task, localFiles, 3, new ImageUploadUtils.UploadCallback<SparseArrayCompat<ImageInfo>>() {
            @Override
            public void onComplete(SparseArrayCompat<ImageInfo> imageInfos) {
                int count = imageInfos.size();
                // If fewer results come back than files were sent, a toast is shown and the method
                // stops, so no KEY_PUBLISH_CONTENT result is posted for this attempt.
                if (localFiles.size() != count) {
                    ToastUtils.show("图片上传失败");
                    return;
                }
                for (int i = 0; i < count; i++) {
                    ImageInfo info = imageInfos.valueAt(i);
                    if (info == null) {
                        continue;
                    }
                    // Continuing the example, U0 goes in at min(0, 1) = 0 to give [U0, R], then U1
                    // at min(2, 2) = 2 to give [U0, R, U1], which is the original order.
                    Integer index = indexMap.get(imageInfos.keyAt(i));
                    if (index != null) {
                        // Each upload is inserted at its original position, or at the end when
                        // skipped images have shortened the list. SparseArrayCompat
                        // iterates keys in ascending order, so [R] becomes [R, U0] and then [R,
                        // U0, U1].
                        remoteImages.add(Math.min(index, remoteImages.size()), info);
                    }
                }
                submitPost(task, title, content, remoteImages, selectedTopicIds);
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }


    public final void submitPost(TaskRequestBuilder task, String title, String content, List<ImageInfo> images, List<String> selectedTopicIds) {
        ImgoHttpParams params = new ImgoHttpParams();

        JSONObject json = new JSONObject();

        // Topic ids are joined with commas. An empty id is left out but its comma is kept, so [a,
        // "", b] becomes "a,,b". The field is omitted entirely when the list is null or empty.
        if (!CollectionUtils.isEmpty(selectedTopicIds)) {
            StringBuilder idList = new StringBuilder();
            for (int i = 0; i < selectedTopicIds.size(); i++) {
                String id = selectedTopicIds.get(i);
                if (!TextUtils.isEmpty(id)) {
                    idList.append(id);
                }
                if (i < selectedTopicIds.size() - 1) {
                    idList.append(",");
                }
            }
            json.put("collectionIds", idList.toString());
        }

        json.put("content", content);
        json.put("title", title);
        // feedType is 1 for a post without images and 2 when images are present; images itself may
        // be null here.
        json.put("feedType", CollectionUtils.isEmpty(images) ? 1 : 2);
        json.put("images", images);

        params.setBodyJson(json.toJSONString());
        params.setMethod("POST");

        task.request(ApiUrls.PUBLISH_FEED, params, new VoidCallback() {
            @Override
            public void onSuccess(@Nullable JsonVoid data) {
                // Observers read the pair as a success flag plus a message: (true, null) here, and
                // (false, server message) from onResult.
                Pair<Boolean, String> pair = new Pair<>(true, null);
                putValue(KEY_PUBLISH_CONTENT, pair);
            }

            @Override
            public void onResult(@Nullable JsonVoid data, int operation, int requestSequence, @Nullable String message, @Nullable Throwable tags) {
                super.onResult(data, operation, requestSequence, message, tags);
                Pair<Boolean, String> pair = new Pair<>(false, message);
                putValue(KEY_PUBLISH_CONTENT, pair);
            }
        });
    }

    /**
     * Both report methods send one click event for page shubo_sendVideo. Its contents field is a
     * JSON array string holding a single object with the element id and the given id.
     */
    public void reportSelectActivity(String act_id) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("element_id", "select_activity");
        jsonObject.put("element_content", "点击活动选择");
        jsonObject.put("act_id", act_id);

        JSONArray jsonArray = new JSONArray();
        jsonArray.add(jsonObject);

        ReportParams reportParams = new ReportParams()
                .add("page", "shubo_sendVideo")
                .add("contents", jsonArray.toJSONString());

        EventTracker.reportNewClick(reportParams);
    }

    public void reportSelectArtifact(String antiId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("element_id", "select_artifact");
        jsonObject.put("element_content", "点击文物选择");
        jsonObject.put("artifactid", antiId);

        JSONArray jsonArray = new JSONArray();
        jsonArray.add(jsonObject);

        ReportParams reportParams = new ReportParams()
                .add("page", "shubo_sendVideo")
                .add("contents", jsonArray.toJSONString());

        EventTracker.reportNewClick(reportParams);
    }

    public void loadActivityList(TaskRequestBuilder task) {
        ImgoHttpParams params = new ImgoHttpParams();
        // Requests activities with onlineStatus 1 and whole-response mode on; the parsed body,
        // even if null, is posted unchanged.
        params.put("onlineStatus", 1);

        task.withWholeResponse(true).request(ApiUrls.ACTIVITY_LIST, params, new ImgoHttpCallBack<PublishActivityListBean>() {
            @Override
            public void onSuccess(PublishActivityListBean data) {
                putValue(KEY_PUBLISH_ACTIVITY_LIST, data);
            }

            @Override
            public void onResult(@Nullable PublishActivityListBean data, int operation, int requestSequence, @Nullable String message, @Nullable Throwable tags) {
                super.onResult(data, operation, requestSequence, message, tags);
            }
        });

    }

    public void loadActivitySelectStatus(TaskRequestBuilder task) {
        ImgoHttpParams params = new ImgoHttpParams();
        task.request(ApiUrls.PUBLISH_LABEL, params, new ImgoHttpCallBack<PublishLabelBean>() {
            @Override
            public void onSuccess(PublishLabelBean data) {
                // A null body counts as false, so the activity selector stays hidden.
                putValue(KEY_SHOW_ACTIVITY_SELECT, data != null && data.activityStatus);
            }

            @Override
            public void onResult(@Nullable PublishLabelBean data, int operation, int requestSequence, @Nullable String message, @Nullable Throwable tags) {
                super.onResult(data, operation, requestSequence, message, tags);
            }
        });

    }

    public void searchTopic(TaskRequestBuilder task, String keyword) {
        // A null keyword becomes the empty string so the equality checks in the callbacks can
        // match it. The cached recommended list is dropped for the new search.
        if (keyword == null) {
            keyword = "";
        }
        currentKeyword = keyword;
        topicRecList = null;
        doSearchTopic(task, keyword);
    }

    public void doSearchTopic(TaskRequestBuilder task, String keyword) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("keyword", keyword);
        // Each call captures its own keyword. The stored handle is overwritten, so cancelSearch
        // can only reach the newest request.
        searchTask = task.withWholeResponse(false).request(ApiUrls.TOPIC_SEARCH, params, new ImgoHttpCallBack<TopicRecListResponse>() {
            @Override
            public void onSuccess(TopicRecListResponse data) {
                // Stale replies are dropped: after typing "a" and then "ab", the reply for "a"
                // finds currentKeyword equal to "ab" and posts nothing.
                if (currentKeyword != null && currentKeyword.equals(keyword)) {
                    putValue(KEY_PUBLISH_SEARCH_TOPIC, data == null ? null : data.getContents());
                }

            }

            @Override
            public void onResult(@Nullable TopicRecListResponse data, int operation, int requestSequence, @Nullable String message, @Nullable Throwable tags) {
                super.onResult(data, operation, requestSequence, message, tags);
                // As in onSuccess, only a failure of the latest keyword posts null.
                if (currentKeyword != null && currentKeyword.equals(keyword)) {
                    putValue(KEY_PUBLISH_SEARCH_TOPIC, null);
                }
            }
        });
    }

    @Override
    public void handleIntent(IntentData data) {

    }
}
