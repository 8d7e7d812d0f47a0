/*
 * Runs a forum page's network requests and reports each outcome to observers by calling putValue
 * under one of the KEY_ constants. Video publishing is a chain. startPublish optionally uploads a
 * local cover through uploadImage. uploadVideoThenPublish then uploads the video with progress on
 * the sync builder. Finally publishVideo posts the JSON body, and the result lands under
 * KEY_PUBLISH_CONTENT. The follow red-dot flag and the channel list are separate requests that
 * post either data or null.
 */
package com.elvitia.main_forum;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;

import app.common.ToastUtils;
import app.common.task.TaskRequestBuilder;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.json.JsonVoid;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.model.ChannelDataBean;
import com.elvitia.basecore.model.ImageInfo;
import com.elvitia.basecore.model.VideoInfo;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.upload.ImageUploadUtils;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.main_forum.image.model.FollowRedBean;
import com.elvitia.mainme.R;

import app.api.ApiUrls;
import app.api.VoidCallback;

import app.util.CollectionUtils;
import app.util.Logger;

import intent.IntentData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ForumMainFragmentViewModel extends BaseViewModel {
    /**
     * Keys that observers watch; some events, such as KEY_GO_ALBUM and KEY_START_PUBLISH, are
     * posted with null as a bare signal.
     */
    public static final String KEY_PUBLISH_CONTENT = "key_publish_content";
    public static final String KEY_PUBLISH_PROGRESS = "key_publish_progress";
    public static final String KEY_START_PUBLISH = "key_start_publish";
    public static final String KEY_GO_ALBUM = "key_go_album";
    public static final String KEY_ACTIVITY_BANNER = "key_activity_banner";
    public static final String KEY_GO_PUBLISH_VIDEO = "key_go_publish_video";
    public static final String KEY_PAGE_CHANNEL = "key_page_channel";
    public static final String KEY_SHOW_RED = "key_show_red";
    @Override public void handleIntent(IntentData intent) {
    }
    public void postGoAlbumEvent() {
        putValue(KEY_GO_ALBUM, null);
    }
    /**
     * Static, so one flag is shared by every instance of this view model.
     */
    public static boolean isPublishing = false;

    /**
     * The reply goes to a plain VoidCallback, so nothing from it is stored or posted here.
     */
    public void requestPublishConfig(TaskRequestBuilder taskRequestBuilder) {
        ImgoHttpParams params = new ImgoHttpParams();
        taskRequestBuilder.request(ApiUrls.PUBLISH_CONFIG, params, new VoidCallback());
    }

    public void requestFollowRed(TaskRequestBuilder taskRequestBuilder) {
        ImgoHttpParams params = new ImgoHttpParams();
        taskRequestBuilder.request(ApiUrls.FOLLOW_RED, params, new ImgoHttpCallBack<FollowRedBean>() {
            @Override
            public void onSuccess(FollowRedBean data) {
                putValue(KEY_SHOW_RED, data);
            }

            // After the base handling, null is posted under the same key, so observers of
            // KEY_SHOW_RED must accept null as well as a FollowRedBean.
            @Override
            public void onResult(@Nullable FollowRedBean resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable t) {
                super.onResult(resultData, httpStatus, code, info, t);
                putValue(KEY_SHOW_RED, null);
            }
        });
    }


    /**
     * KEY_START_PUBLISH is posted before any upload. A cover is uploaded only when its url names
     * an existing local file. If that upload fails, uploadImage shows a toast and never calls
     * back, so the video is not uploaded and no publish result is posted.
     */
    public void startPublish(TaskRequestBuilder syncTaskRequestBuilder, TaskRequestBuilder taskRequestBuilder, String title, String content, @NonNull List<File> list, @Nullable ImageInfo info, String activeId, List<String> collectionId, int useAI, Object supplyText) {
        putValue(KEY_START_PUBLISH, null);
        if (info != null && !TextUtils.isEmpty(info.getUrl()) && new File(info.getUrl()).exists()) {
            //如果有选封面 要先上传封面
            uploadImage(taskRequestBuilder, new File(info.getUrl()), new ImageUploadCallback() {
                        @Override
                        public void onImageUploaded(ImageInfo imgBean) {
                            //封面上传成功，开始上传视频
                            uploadVideoThenPublish(syncTaskRequestBuilder, taskRequestBuilder, title, content, list, imgBean, activeId, collectionId, useAI, supplyText);
                        }
                    }
            );
        } else {
            //没有封面
            uploadVideoThenPublish(syncTaskRequestBuilder, taskRequestBuilder, title, content, list, null, activeId, collectionId, useAI, supplyText);
        }
    }

    /**
     * Only the first entry of the upload result and the first file's name are used, so list must
     * hold at least one file. If the result is null, empty or has no entry 0, the chain ends
     * without posting anything.
     */
    public final void uploadVideoThenPublish(TaskRequestBuilder syncTaskRequestBuilder, TaskRequestBuilder taskRequestBuilder, String title, String content, @NonNull List<File> list, @Nullable ImageInfo imgBean, String activeId, List<String> collectionId, int useAI, Object supplyText) {
        Logger.info(this, "start uploadVideo");
        List<File> videoN = list;
        ImageUploadUtils.uploadFilesWithProgress(syncTaskRequestBuilder, list, 7, new ImageUploadUtils.UploadCallback<SparseArrayCompat<ImageInfo>>() {
            @Override
            public void onProgress(int progress) {
                // Upload progress reaches observers under KEY_PUBLISH_PROGRESS as the value the
                // upload utility reports.
                putValue(KEY_PUBLISH_PROGRESS, progress);
            }

            @Override
            public void onComplete(SparseArrayCompat<ImageInfo> result) {
                Log.i("ImageUploadUtils", "uploadVideo result = " + result);
                if (result != null && !result.isEmpty()) {
                    if (result.get(0) != null) {
                        VideoInfo videoInfo = new VideoInfo(result.get(0).getId(), videoN.get(0).getName());
                        if (imgBean != null) {
                            // 有封面时附带封面信息
                            videoInfo.videoCover = new VideoInfo.VideoCover();
                            videoInfo.videoCover.imgHeight=imgBean.getH();
                            videoInfo.videoCover.imgWidth=imgBean.getW();
                            videoInfo.videoCover.imgID=imgBean.getId();
                            videoInfo.videoCover.imgType= 12;
                        }
                        // 发布视频
                        publishVideo(taskRequestBuilder, title, content, videoInfo, activeId, collectionId, useAI, supplyText);
                    }
                }
            }
        });
    }

    /**
     * Wraps the single file in a list for the upload utility and forwards only entry 0. A null or
     * empty result, or a null entry 0, shows a network-error toast instead of calling back. A null
     * callback is skipped.
     */
    public final void uploadImage(TaskRequestBuilder taskRequestBuilder, File file, ImageUploadCallback callback) {
        ArrayList<File> list = new ArrayList<>(1);
        list.add(file);
        ImageUploadUtils.uploadFiles(taskRequestBuilder, list, 3, new ImageUploadUtils.UploadCallback<SparseArrayCompat<ImageInfo>>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onComplete(SparseArrayCompat<ImageInfo> result) {
                if (result != null && !result.isEmpty()) {
                    //取第一个
                    ImageInfo info = result.get(0);
                    if (info == null) {
                        ToastUtils.showToast(R.string.network_error);
                    } else {
                        if (callback != null) {
                            callback.onImageUploaded(info);
                        }
                    }
                } else {
                    ToastUtils.showToast(R.string.network_error);
                }
            }
        });
    }

    public final void publishVideo(TaskRequestBuilder taskRequestBuilder, String title, String content, VideoInfo info, String activeId, List<String> collectionId, int useAI, Object supplyText) {
        HttpParams params = new ImgoHttpParams();
        JSONObject jsonObject = new JSONObject();
        if (!TextUtils.isEmpty(activeId)) {
            jsonObject.put("activityId", activeId);
        }
        // Ids are joined with commas; null or empty ids are dropped but their comma stays, so
        // ["a", null, "b"] becomes "a,,b".
        if (!CollectionUtils.isEmpty(collectionId)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < collectionId.size(); i++) {
                String id = collectionId.get(i);
                if (!TextUtils.isEmpty(id)) {
                    sb.append(id);
                }
                if (i < collectionId.size() - 1) {
                    sb.append(",");
                }
            }
            jsonObject.put("collectionIds", sb.toString());
        }
        if (supplyText != null) {
            // supplyText is typed Object; a non-String value throws on the cast, is caught, and
            // the field is left out.
            try {
                String st = (String) supplyText;
                if (!TextUtils.isEmpty(st))
                    jsonObject.put("supplyText", st);
            } catch (Exception ignored) {
            }

        }
        jsonObject.put("content", content);
        jsonObject.put("title", title);
        jsonObject.put("feedType", 4);
        // The VideoInfo object is placed as is; fastjson serializes it when toJSONString builds
        // the body below.
        jsonObject.put("videoInfo", info);
        jsonObject.put("isUseAI", useAI);
        params.setBodyJson(jsonObject.toJSONString());
        params.setMethod("POST");
        // info must be non-null here; uploadVideoThenPublish always passes a freshly built
        // VideoInfo.
        Log.i("ImageUploadUtils", "pushPublishVideo = " + info.toString());
        taskRequestBuilder.request(ApiUrls.PUBLISH_VIDEO, params, new VoidCallback() {
            @Override
            public void onSuccess(JsonVoid data) {
                // true under KEY_PUBLISH_CONTENT marks a successful publish.
                putValue(KEY_PUBLISH_CONTENT, true);
                Logger.info(ForumMainFragmentViewModel.this, "发不成功");
            }

            // After the base handling, this posts false and shows the server's info message as a
            // toast.
            @Override
            public void onResult(@Nullable JsonVoid resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable t) {
                super.onResult(resultData, httpStatus, code, info, t);
                putValue(KEY_PUBLISH_CONTENT, false);
                ToastUtils.showMessage(info);
                Logger.info(ForumMainFragmentViewModel.this, "发布失败" + info + "--" + httpStatus);
            }
        });
    }

    public void loadChannelList(TaskRequestBuilder taskRequestBuilder) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("pageCode", "communityHome");
        taskRequestBuilder.request(ApiUrls.CHANNEL_LIST, params, new ImgoHttpCallBack<List<ChannelDataBean>>() {
            @Override
            public void onSuccess(List<ChannelDataBean> data) {
                // A null list is reported as null under KEY_ACTIVITY_BANNER, while a real list is
                // posted under KEY_PAGE_CHANNEL.
                if (data == null) {
                    putValue(KEY_ACTIVITY_BANNER, null);
                } else {
                    putValue(KEY_PAGE_CHANNEL, data);
                }
            }

            @Override
            public void onResult(@Nullable List<ChannelDataBean> resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable t) {
                super.onResult(resultData, httpStatus, code, info, t);
                putValue(KEY_ACTIVITY_BANNER, null);
            }
        });
    }

    /**
     * uploadImage calls this only with a non-null ImageInfo.
     */
    public interface ImageUploadCallback {
        void onImageUploaded(ImageInfo imgBean);
    }

}
