/*
 * Builds and sends the requests behind a home feed screen and publishes each outcome under a
 * string key through putValue. The feed, DIY-delete and video-delete requests all go through the
 * caller's TaskRequestBuilder. Feed loading first runs isDuplicateRequest, which shares the url,
 * page, index, isCache, targetUid and lastRequestTime fields across calls to drop repeats. It then
 * either reads the first page from the local feed table or asks the server, choosing a parser from
 * the URL and the type argument. A fresh first page of a non-video feed is written back to that
 * table on a pool thread, so a later cached call can show it. pickVideo is separate: it checks the
 * media or storage read permission before opening the picker.
 */
package com.elvitia.mylibrary.viewmodel;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.common.task.TaskRequestBuilder;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.json.JsonVoid;
import com.velrelor.task.http.HttpParams;
import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.basecore.model.HomeFeedsBean;
import com.elvitia.basecore.model.ModuleDataBean;
import com.elvitia.basecore.model.ModuleParser;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.db.CollectionDatabase;
import com.cyvenor.support.permission.tip.PermissionTipModel;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.PictureSelectUtil;

import app.account.UserSession;

import app.api.VoidCallback;
import app.api.ApiUrls;

import app.common.ToastUtils;

import app.device5.ServiceFactory;

import permission.PermissionCallback;
import permission.PermissionChecker2;

import app.thread.CpuThreadPool;

import intent.IntentData;

public class HomeFeedFragmentViewmodel extends BaseViewModel {

    /**
     * Key for a feed's first page, whether it comes from the cache or the server; page 1 and any
     * other page below 2 land here.
     */
    public static final String KEY_FEED_DATA = "key_feed_data";
    /**
     * Key for pages after the first, so observers can append those results instead of replacing
     * the list.
     */
    public static final String KEY_FEED_DATA_MORE = "key_feed_data_more";
    public static final String KEY_DIY_DELETE = "key_diy_delete";
    public static final String KEY_VIDEO_DELETE = "key_video_delete";
    public static final int DEBOUNCE_INTERVAL_MS = 400;
    /**
     * Time in milliseconds of the last call that isDebounced let through; it starts at 0, so the
     * first call always passes.
     */
    public long lastRequestTime = 0;
    public String url;
    public int page;
    public int index;
    public boolean isCache;
    /**
     * Paging cursor that only the type 7 parser sets; it is sent with every later page, but not
     * with page 1.
     */
    public String lastSeeId;
    public String targetUid;


    @Override
    public void handleIntent(IntentData intent) {

    }


    /**
     * 删除 DIY 作品
     *
     * @param taskStarter 创建的任务
     * @param id          作品 ID
     */
    public void deleteDiy(TaskRequestBuilder taskStarter, String id) {
        // The id goes in a JSON body, for example {"id":"42"}, sent by POST.
        HttpParams params = new ImgoHttpParams();
        JSONObject object = new JSONObject();
        object.put("id", id);
        params.setBodyJson(object.toJSONString());
        params.setMethod("POST");

        ImgoHttpCallBack<Object> callBack = new ImgoHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object s) {
                putValue(KEY_DIY_DELETE, s);
            }

            @Override
            public void onResult(@Nullable Object resultData, int httpStatus, int code, @Nullable String info
                    , @Nullable Throwable e) {
                super.onResult(resultData, httpStatus, code, info, e);
                // Publishes null under the same key when code is 200, in addition to whatever
                // onSuccess publishes.
                if (code == 200) {
                    putValue(KEY_DIY_DELETE, null);
                }
            }
        };
        taskStarter.request(ApiUrls.DELETE_DIY, params, callBack);
    }


    /**
     * 删除视频
     *
     * @param taskStarter 创建的任务
     * @param id          视频 ID
     */
    public void deleteVideo(TaskRequestBuilder taskStarter, String id) {
        // The request body is built the same way as in deleteDiy, with the id wrapped in a JSON
        // object and sent by POST.
        HttpParams params = new ImgoHttpParams();
        JSONObject object = new JSONObject();
        object.put("id", id);
        params.setBodyJson(object.toJSONString());
        params.setMethod("POST");

        VoidCallback callBack = new VoidCallback() {
            @Override
            public void onSuccess(JsonVoid data) {
                putValue(KEY_VIDEO_DELETE, data);
            }

            @Override
            public void onResult(@Nullable JsonVoid resultData, int httpStatus, int code, @Nullable String info,
                    @Nullable Throwable e) {
                super.onResult(resultData, httpStatus, code, info, e);
                // Unlike deleteDiy, this publishes null with no check on the code.
                putValue(KEY_VIDEO_DELETE, null);
            }
        };
        taskStarter.request(ApiUrls.DELETE_VIDEO, params, callBack);
    }


    public void pickVideo(Activity activity) {
        if (activity == null) {
            return;
        }
        String title, content, guide, permission;
        // From Android 13 (TIRAMISU) on, the video read permission and the media texts are used;
        // older versions use external storage read and the storage texts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            title = activity.getString(R.string.permission_media_title);
            content = activity.getString(R.string.permission_media_content);
            guide = activity.getString(R.string.permission_media_guide);
            permission = Manifest.permission.READ_MEDIA_VIDEO;
        } else {
            title = activity.getString(R.string.permission_storage_title);
            content = activity.getString(R.string.permission_storage_content);
            guide = activity.getString(R.string.permission_storage_guide);
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }

        // The cast assumes this ServiceFactory key yields a PermissionChecker2.
        PermissionChecker2 permissionChecker = (PermissionChecker2) ServiceFactory.create(activity, ServiceFactory.ENVIRONMENT_CHECKS);
        if (permissionChecker.hasPermission(activity, permission)) {
            // Both paths pass the same type filter: all video types.
            PictureSelectUtil.b(activity, MimeType.ofVideo(), 1, -1);
        } else {
            permissionChecker.requestPermission(activity, permission, new PermissionCallback() {
                @Override
                public void onGranted(String s, boolean isLast) {
                    PictureSelectUtil.b(activity, MimeType.ofVideo(), 1, -1);
                }

                @Override
                public void onDenied(String s, boolean hasForbidden, boolean isLast) {
                    // The guide toast is shown only when the denial is flagged as forbidden; a
                    // plain denial does nothing.
                    if (hasForbidden) {
                        ToastUtils.show(guide);
                    }
                }
            }, new PermissionTipModel(title, content));
        }
    }


    /**
     * Treats a call as a repeat when it comes 1 to 399 ms after the last call that passed. Only
     * passing calls move the timestamp. For example, with calls at 1000, 1300 and 1600 ms, the
     * call at 1300 is debounced and leaves the timestamp at 1000, so the call at 1600 is 600 ms on
     * and passes. A gap of 0 (the same millisecond) or a negative gap after a clock change is not
     * debounced.
     */
    public boolean isDebounced() {
        long currentTime = System.currentTimeMillis();
        if (0 < currentTime - lastRequestTime && currentTime - lastRequestTime < DEBOUNCE_INTERVAL_MS) {
            return true;
        }
        lastRequestTime = currentTime;
        return false;
    }

    public final boolean isDuplicateRequest(String url, int page, int index, boolean isCache, String targetUid) {
        // sameAsLast is worked out before the fields are overwritten, so each call is compared
        // with the one before it.
        boolean sameAsLast = TextUtils.equals(this.url, url) && this.page == page && this.index == index && this.isCache == isCache && TextUtils.equals(targetUid, this.targetUid);
        this.url = url;
        this.page = page;
        this.index = index;
        this.isCache = isCache;
        this.targetUid = targetUid;
        // isDebounced is evaluated first, so the timestamp moves on every passing call even when
        // the parameters differ. Swapping the operands would short-circuit it away.
        return isDebounced() && sameAsLast;
    }

    /**
     * 获取首页 FEED 流
     *
     * @param taskStarter 创建的任务
     * @param apiUrl      接口地址
     * @param page        页码
     */
    public void loadFeed(int type, TaskRequestBuilder taskStarter, final String apiUrl, final int page, final int index, final boolean isCache, String targetUid) {
        // Duplicate checking happens before the cache branch, so cached and network calls share
        // the same debounce state.
        if (isDuplicateRequest(apiUrl, page, index, isCache, targetUid)) {
            return;
        }
        if (isCache) {
            // Only the first page at index 0 is cached. Any other cached call returns without
            // publishing anything.
            if (page == 1 && index == 0) {
                CpuThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        HomeFeedsBean data = CollectionDatabase.getInstance().feedDao().getByUrl(apiUrl);
                        // Published from the pool thread. The value is whatever getByUrl returns
                        // for this URL.
                        putValue(KEY_FEED_DATA, data);
                    }
                });
            }
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("page", page);
        // Feeds of a given user's content take the target user id. Every other feed except
        // NON_RECOMMEND_FEED takes the user's allowRc setting as 1 or 0.
        if (ApiUrls.USER_FEED.equals(apiUrl) || ApiUrls.USER_MUSEUM_FEED.equals(apiUrl) || ApiUrls.USER_SECONDARY_FEED.equals(apiUrl)||ApiUrls.USER_VIDEO_FEED.equals(apiUrl)||ApiUrls.USER_GROUPED_FEED.equals(apiUrl)) {
            params.put("targetUid", targetUid);
            params.put("logoffErr", 1);
        } else if (!ApiUrls.NON_RECOMMEND_FEED.equals(apiUrl)) {
            params.put("allowRc", UserSession.getInstance().isAllowRc() ? 1 : 0);
        }

        if (ApiUrls.USER_MUSEUM_FEED.equals(apiUrl)) {
            params.put("museumType", 0);
        }
        // Video URLs get the isVideoType flag. For USER_VIDEO_FEED, logoffErr is put a second time
        // with the same value.
        if (isVideoUrl(apiUrl)) {
            params.put("isVideoType", 1);
            params.put("logoffErr", 1);
        }

        if (!TextUtils.isEmpty(lastSeeId) && page != 1) {
            params.put("lastSeeId", lastSeeId);
        }

        // The URL is checked only after the params are built, and an empty URL sends nothing.
        if (TextUtils.isEmpty(apiUrl)) {
            return;
        }

        ImgoHttpCallBack<ModuleDataBean> callBack = new ImgoHttpCallBack<ModuleDataBean>() {
            @Override
            public void onSuccess(ModuleDataBean moduleDataBeans) {
                HomeFeedsBean feedData;
                // The branch order decides the parser: the video URL test comes first, so a video
                // feed never reaches the type 7 or grouped-feed parsers even when type is 7.
                if (isVideoUrl(apiUrl)) {
                    feedData = ModuleParser.parseForumFeeds(moduleDataBeans);
                } else if (type == 7) {
                    feedData = ModuleParser.parseForumFeedsWithExtras(moduleDataBeans);
                    lastSeeId = feedData.getLastSeeId();
                } else if (TextUtils.equals(apiUrl, ApiUrls.GROUPED_FEED) || TextUtils.equals(apiUrl, ApiUrls.USER_GROUPED_FEED)) {
                    feedData = ModuleParser.parsePlaylistFeeds(moduleDataBeans);
                } else {
                    feedData = ModuleParser.parseFeeds(moduleDataBeans);
                }

                // The DAO write runs on the pool thread and records apiUrl on the bean first, so
                // getByUrl can find it on a later cached call.
                if (page == 1 && index == 0) {
                    if (!isVideoUrl(apiUrl)) {
                        CpuThreadPool.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                feedData.setApiUrl(apiUrl);
                                CollectionDatabase.getInstance().feedDao().insert(feedData);
                            }
                        });
                    }
                }

                if (page > 1) {
                    putValue(KEY_FEED_DATA_MORE, feedData);
                } else {
                    putValue(KEY_FEED_DATA, feedData);
                }
            }

            @Override
            public void onResult(@Nullable ModuleDataBean resultData, int httpStatus, int code, @Nullable String info
                    , @Nullable Throwable e) {
                super.onResult(resultData, httpStatus, code, info, e);
                // Two specific codes skip the network-error toast. Any other code shows it, and
                // null is then published on the key chosen by page.
                if (code != -274667257 && code != -294967288) {
                    ToastUtils.showRes(R.string.network_error);
                }
                if (page > 1) {
                    putValue(KEY_FEED_DATA_MORE, null);
                } else {
                    putValue(KEY_FEED_DATA, null);
                }
            }

            @Override
            public void onComplete(HttpResponseObject result, Object tag, Throwable e) {
                // The callback tag is cast to HttpTraceObject and stored with the response before
                // the base completion handling runs.
                setRequestInfo((HttpTraceObject) tag, result);
                super.onComplete(result, tag, e);
            }

        };
        taskStarter.request(apiUrl, params, callBack);
    }

    /**
     * Whether it is a video interface
     *
     * @param apiUrl 接口地址
     * @return return true if it is a video interface
     */
    public final boolean isVideoUrl(String apiUrl) {
        // Only USER_VIDEO_FEED and VIDEO_FEED count as video feeds. This decides the extra params,
        // the parser and whether the result is cached.
        return ApiUrls.USER_VIDEO_FEED.equals(apiUrl) || ApiUrls.VIDEO_FEED.equals(apiUrl);
    }
}
