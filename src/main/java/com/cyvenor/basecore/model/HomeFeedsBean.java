/*
 * Caches one page of feed items in feed_data, one row per apiUrl since that is the primary key.
 * hasNext is read from JSON but not stored, so a row read back reports false.
 */
package com.cyvenor.basecore.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.alibaba.fastjson.annotation.JSONField;
import com.rallerel.imgo.entity.JsonEntity;
import com.cyvenor.basecore.ui.feed.FeedDataBean;

import java.util.List;

@Entity(tableName = "feed_data")
public class HomeFeedsBean extends JsonEntity {
    /**
     * The empty-string default meets the non-null key before setApiUrl runs.
     */
    @NonNull
    @PrimaryKey
    private String apiUrl = "";
    @JSONField(name = "feeds")
    private List<FeedDataBean> feeds;
    @JSONField(name = "hasNext")
    @Ignore
    private boolean hasNext;

    public String getApiUrl() {
        return apiUrl;
    }

    public List<FeedDataBean> getFeeds() {
        return feeds;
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

    /**
     * apiUrl is not included in the text.
     */
    @Override
    public String toString() {
        return "HomeFeedsBean{"
                + ", feeds=" + feeds
                + ", hasNext=" + hasNext
                + '}';
    }
}
