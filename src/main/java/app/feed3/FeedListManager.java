/*
 * Keeps one shared feed-loading state and turns feed requests into HTTP calls. requestFeed drops
 * repeated or exhausted requests, builds the page number and the endpoint-specific parameters,
 * cancels the previous request and stores the new handle. On success the response replaces
 * feedItem, and loadFeeds copies its contents into a reused list and hands that list to a
 * FeedDataCallback. The request callbacks set and clear the loading flag, and requestFeed reads it
 * to drop duplicates. markReload must be called before requestFeed for the next result to be
 * reported as a first load.
 */
package app.feed3;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ApiUrls;
import appcontext.AppContext;
import app.common.task.ErrorInfo;
import app.common.task.TaskManager;
import app.common.task.TaskRequestBuilder;
import app.util.CollectionUtils;

import com.rallerel.imgo.util.ThreadManager;
import com.velrelor.task.http.HttpResponseObject;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.feedbase.video.bean.FeedItem;
import com.elvitia.main_forum.video.bean.VideoFeedItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FeedListManager {
    private Map<String, Integer> itemCounts;
    private boolean loading;
    private boolean refresh;
    /**
     * Last successful response; its page and hasNext decide the next page number and whether a
     * load-more request is sent at all.
     */
    private VideoFeedItem feedItem;
    /**
     * Handle of the most recent request, kept so the next requestFeed can cancel it.
     */
    private ErrorInfo request;
    private boolean preloading;
    /**
     * Video id of the latest request that had a non-empty id; used with refresh to detect a
     * duplicate while loading.
     */
    private String currentVideoId = "";
    public static final String NULL_CORNUCOPIA_BAR_TAG = "null_cornucopia_bar";
    private int pageCount;
    private int position;
    private List<FeedItem> items;
    private ErrorInfo preloadRequest;

    private boolean pendingReload = false; // 下一次请求作为首次请求回调

    public void markReload() {
        pendingReload = true;
    }

    public VideoFeedItem getFeedItem() {
        return feedItem;
    }

    public void incrementPageCount() {
        pageCount++;
    }


    /**
     * Rebuilds the shared items list from feedItem and reports it. The same list instance is
     * passed on every call, so a receiver that keeps it sees it cleared by the next call. With no
     * feedItem, the callback gets an empty list and hasNext false. isFirst only widens the refresh
     * flag given to the callback.
     */
    public void loadFeeds(boolean isRefresh, FeedDataCallback feedDataCallback, boolean isPreload, boolean isFirst) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        boolean hasNext = false;
        if (feedItem != null) {
            hasNext = feedItem.getHasNext();
        }
        if (feedItem != null && !CollectionUtils.isEmpty(feedItem.getContents())) {
            for (FeedItem item : feedItem.getContents()) {
                // A fresh random key is assigned on every call, so an item reported twice gets a
                // different key each time.
                item.uniqueKey = UUID.randomUUID().toString();
                items.add(item);
            }
        }
        if (feedDataCallback != null) {
            feedDataCallback.onFeedLoaded(items, isRefresh || isFirst, isPreload, hasNext);
        }

    }


    public static FeedListManager getInstance() {
        return FeedListManager.SingletonHolder.getInstance();
    }

    @NonNull
    public TaskRequestBuilder createTaskStarter() {
        TaskRequestBuilder taskStarter;
        // Each call builds a new builder with its own TaskManager running on the network executor.
        taskStarter = new TaskRequestBuilder(AppContext.getContext(), new TaskManager(ThreadManager.getNetWorkExecutorService(), false), null);
        return taskStarter;
    }


    /**
     * Holder idiom: INSTANCE is created once, when this class is first initialized, which happens
     * on the first getInstance call.
     */
    public static final class SingletonHolder {

        private static final FeedListManager INSTANCE = new FeedListManager();

        public static FeedListManager getInstance() {
            return INSTANCE;
        }
    }

    private FeedListManager() {
    }

    /**
     * Returns the shared state to its starting values for a new feed; pageCount, pendingReload and
     * the stored request handle are left as they are.
     */
    public void reset() {
        if (this.itemCounts != null) {
            this.itemCounts.clear();
        }
        this.loading = false;
        this.refresh = false;
        this.currentVideoId = "";
        this.feedItem = null;
        this.preloading = false;
        this.position = 0;

        if (this.items != null) {
            this.items.clear();
        }
    }

    public void requestFeed(TaskRequestBuilder taskStarter, String playlistId, String workId, String videoId, String uid, int fromPage, boolean isRefresh, FeedDataCallback feedDataCallback, boolean isPreload, String activityId, String termId, String collectionId, String postId) {
        if (taskStarter == null) {
            taskStarter = this.createTaskStarter();
        }


        // While a request runs, a second call for the same video id and refresh flag returns
        // without any callback; TextUtils.equals also treats two null ids as equal.
        if (this.loading) {
            if (TextUtils.equals(videoId, this.currentVideoId) && isRefresh == this.refresh) {

                return;
            }
        }

        // A load-more after a response with hasNext false stops here, also without a callback; a
        // refresh always goes on.
        if (!isRefresh && this.feedItem != null) {
            if (!this.feedItem.getHasNext()) {

                return;
            }
        }

        if (!TextUtils.isEmpty(videoId)) {
            this.currentVideoId = videoId;
        }

        this.refresh = isRefresh;
        // Only one request is tracked: the stored handle of the previous one is cancelled before
        // the new handle replaces it.
        if (request != null) {
            taskStarter.cancelRequest(this.request);
        }

        if (isRefresh) {
            // pageCount changes only here and in incrementPageCount; the page parameter below
            // comes from feedItem instead.
            this.pageCount = 0;
        }
        String url;
        ImgoHttpParams params = new ImgoHttpParams();
        String page;

        // The reload mark applies to exactly one request: it is copied into the final local that
        // the success callback reads, then cleared at once.
        final boolean reload = pendingReload;
        if (pendingReload) {
            pendingReload = false;
        }
        // Example: a load-more after a response whose getPage() returned 2 sends page "3"; a
        // refresh, or no earlier response, sends "1".
        page = (!isRefresh && this.feedItem != null) ? "" + (this.feedItem.getPage() + 1) : "1";//上报翻页信息


        params.put("page", page);
        params.put("allowRc", 1);

        // fromPage selects the endpoint: 1 video, 3 user, 5 collection, 4 activity, 6 work,
        // anything else the default list.
        if (fromPage == 1) {
            params.put("id", videoId);
            url = ApiUrls.VIDEO_FEED_LIST;
        } else if (fromPage == 3) {
            params.put("targetUid", uid);
            params.put("id", videoId);
            url = ApiUrls.USER_FEED_LIST;
        } else if (fromPage == 5) {//合集
            params.put("collectionId", collectionId);
            params.put("postId", postId);
            url = ApiUrls.COLLECTION_FEED_LIST;
        } else if (fromPage == 4) {
            // If videoId is not a number, none of the three activity parameters is added, but the
            // activity endpoint is still used.
            try {
                long id = Long.parseLong(videoId);
                params.put("targetFeedId", id);
                params.put("activityId", activityId);
                params.put("termId", termId);
            } catch (NumberFormatException ignore) {
            }
            url = ApiUrls.ACTIVITY_FEED_LIST;
        } else if (fromPage == 6) {
            params.put("workId", workId);
            url = ApiUrls.WORK_FEED_LIST;
        } else {
            url = ApiUrls.FEED_LIST;
        }

        this.request = taskStarter.withWholeResponse(false).request(url, params, new ImgoHttpCallBack<VideoFeedItem>() {
            @Override
            public void onSuccess(VideoFeedItem bean) {
                // A null body keeps the previous feedItem, so loadFeeds reports the earlier
                // contents again.
                if (bean != null) {
                    feedItem = bean;
                }

                loadFeeds(isRefresh, feedDataCallback, isPreload, reload);
            }

            @Override
            public void onResult(@Nullable VideoFeedItem result, int statusCode, int errno, @Nullable String errmsg, @Nullable Throwable throwable) {
                // Only onRequestError is signalled; the status code, errno and message are not
                // passed on.
                if (feedDataCallback != null) {
                    feedDataCallback.onRequestError();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // Cleared again in onIntermediate and onComplete.
                loading = true;
            }

            @Override
            public void onIntermediate(HttpResponseObject responseObject, Object extra, Throwable err) {
                super.onIntermediate(responseObject, extra, err);
                // Clearing loading here lets a repeat request for the same video go out before
                // onComplete arrives.
                loading = false;

            }

            @Override
            public void onComplete(HttpResponseObject rspObj, Object extra, Throwable err) {
                // The callback runs before loading is cleared, so a requestFeed made from inside
                // it with the same id and refresh flag is dropped.
                if (feedDataCallback != null) {
                    feedDataCallback.onHttpFailure(rspObj, extra, err);
                }

                super.onComplete(rspObj, extra, err);
                loading = false;
            }


        });

    }
}
