/*
 * Mutable holder for one playback's source URL, title, tag, position, duration, list index,
 * quality, retry count, error code and cached and finished flags. Every field is public and also
 * has a getter and setter, so direct writes and setter calls change the same state. Nothing here
 * validates values or guards concurrent access.
 */
package app.player3;

public class PlaybackOptions {
    public int position = 0;
    public String url;
    /**
     * Starts at -1 until setIndex is called, so an untouched instance can be told apart from one
     * set to index 0.
     */
    public int index = -1;
    public int errorCode;
    public boolean finished = false;
    public int duration = 0;
    /**
     * retryCount and quality both start at 1 rather than 0.
     */
    public int retryCount = 1;
    public int quality = 1;
    /**
     * tag starts as an empty string while url and title start as null, so getTag returns null only
     * after setTag(null).
     */
    public String tag = "";
    public String title;
    public boolean cached = false;

    public PlaybackOptions() {
    }

    public int getPosition() {
        return position;
    }

    public String getUrl() {
        return url;
    }

    public int getIndex() {
        return index;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getDuration() {
        return duration;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getQuality() {
        return quality;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCached() {
        return cached;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
