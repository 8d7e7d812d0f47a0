/*
 * Listener through which the feed loader reports a loaded page of items, a request error, an
 * updated item or a raw HTTP failure.
 */
package app.feed3;

import com.velrelor.task.http.HttpResponseObject;
import com.elvitia.feedbase.video.bean.FeedItem;

import java.util.List;

public interface FeedDataCallback {
    void onFeedLoaded(List<FeedItem> list, boolean isRefresh, boolean isPreload, boolean hasNext);

    void onRequestError();

    void onItemUpdated(FeedItem feedItem, String id);

    void onHttpFailure(HttpResponseObject responseObject, Object extra, Throwable err);
}
