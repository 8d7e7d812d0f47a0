/*
 * Callback that receives the whole list of feed tabs once loaded.
 */
package app.listener;

import com.elvitia.basecore.model.FeedTabDataBean;

import java.util.List;

public interface FeedTabCallback {
    void onFeedTabsLoaded(List<FeedTabDataBean> tabs);
}
