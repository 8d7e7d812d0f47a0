/*
 * JSON holder of the hot-feed list and an integer history flag; isHistory() is true only when the
 * flag equals 1, and any other value reads as false.
 */
package com.elvitia.activity;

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
