/*
 * Wraps a HotFeedsData list and an int history flag. isHistory() is true only when the flag equals
 * 1, so the default 0 reads as false.
 */
package com.elvitia.basecore.model;

import com.velrelor.json.JsonInterface;

import java.util.List;

public class VideoHotFeeds implements JsonInterface {
    private List<HotFeedsData> hotFeeds;
    private int isHistory;

    public List<HotFeedsData> getHotFeeds() {
        return hotFeeds;
    }

    public boolean isHistory() {
        return isHistory == 1;
    }

    public void setHotFeeds(List<HotFeedsData> hotFeeds) {
        this.hotFeeds = hotFeeds;
    }

    public void setIsHistory(int isHistory) {
        this.isHistory = isHistory;
    }
}
