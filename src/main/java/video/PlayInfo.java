/*
 * Playback state for one feed item: a status code set at construction, plus finished, paused and
 * muted flags that start false.
 */
package video;

import com.elvitia.feedbase.video.bean.FeedItem;

public class PlayInfo {

    public FeedItem feedItem;
    public int playStatus;
    public boolean finished;
    public boolean paused;
    public boolean muted;

    public PlayInfo(FeedItem videoData, int playStatus) {
        feedItem = videoData;
        this.playStatus = playStatus;
    }
}
