/*
 * Holds one page of feed items as a Room row in table feed_data, keyed by the API URL it was
 * fetched from, with fastjson filling the feeds list and the hasNext flag.
 */
package com.elvitia.basecore.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.alibaba.fastjson.annotation.JSONField;
import com.velrelor.entity.JsonEntity;
import com.elvitia.basecore.ui.feed.FeedDataBean;

import java.util.List;

@Entity(tableName = "feed_data")
public class HomeFeedsBean extends JsonEntity {

    public String getApiUrl() {
        return apiUrl;
    }

    public List<FeedDataBean> getFeeds() {
        return feeds;
    }

    public String getLastSeeId() {
        return lastSeeId;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setFeeds(List<FeedDataBean> feeds) {
        this.feeds = feeds;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setLastSeeId(String lastSeeId) {
        this.lastSeeId = lastSeeId;
    }

    @Override
    public String toString() {
        return "HomeFeedsBean{" + ", feeds=" + feeds + ", hasNext=" + hasNext + '}';
    }

    /**
     * Not stored by Room, so a cached row read back has hasNext false until a fresh response sets
     * it.
     */
    @Ignore
    @JSONField(name = "hasNext")
    private boolean hasNext;
    @JSONField(name = "feeds")
    private List<FeedDataBean> feeds;

    @PrimaryKey
    @NonNull
    private String  apiUrl    = "";
    /**
     * Kept only in memory, with no JSON name; it is set through setLastSeeId.
     */
    @Ignore
    private String  lastSeeId;
}
