/*
 * Wrapper for the ranked hot-feed list plus an integer history flag, where only 1 means history;
 * VideoActivityData reads and replaces the list through it.
 */
package com.elvitia.main_forum.activity;

import com.velrelor.json.JsonInterface;

import java.util.List;

public class VideoHotFeeds implements JsonInterface {
    private int isHistory;
    private List<HotFeedsData> hotFeeds;

    public List<HotFeedsData> getHotFeeds() {
        return hotFeeds;
    }

    public void setHotFeeds(List<HotFeedsData> hotFeeds) {
        this.hotFeeds = hotFeeds;
    }

    public boolean isHistory() {
        return isHistory == 1;
    }

    public void setIsHistory(int isHistory) {
        this.isHistory = isHistory;
    }
}
