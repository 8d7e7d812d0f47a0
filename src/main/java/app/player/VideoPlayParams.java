/*
 * Mutable holder for one video's playback settings, with simple setters and getters over public
 * fields. The constructor fills in defaults and binds a PlayerInfoProvider along with the
 * application context. Subclasses such as BoundVideoParams override the setters to copy values
 * elsewhere.
 */
package app.player;

import android.content.Context;

import appcontext.AppContext;

import playerinfo.PlayerInfoProvider;

public class VideoPlayParams {
    public Context context;
    public String playUrl;
    public String token;
    public String title;
    public String videoId;
    public String clipId;
    public String extra;
    public boolean paused;
    public boolean muted;
    public boolean ready;
    public boolean looping;
    public boolean showControls;
    public boolean fullscreen;
    public boolean visible;
    public int index;
    public int position;
    public int startPosition;
    public int speed;
    public int width, height;
    public int rotation;
    public int bitrate;

    public static final int TIMEOUT_MS = 300;
    /**
     * Derived as a third of TIMEOUT_MS with integer division, so it is 100 now and follows any
     * change to TIMEOUT_MS.
     */
    public static final int BUFFER_MS = TIMEOUT_MS / 3;
    public static final int MAX_RETRY = 5;

    public PlayerInfoProvider dataSource;

    public VideoPlayParams(PlayerInfoProvider source) {
        // Defaults: not paused, ready, visible, looping off, controls shown, speed 1, both
        // positions 0, title and extra empty. Fields not set here keep Java defaults: null
        // strings, false for muted and fullscreen, and 0 for index, sizes, rotation and bitrate.
        paused = false;
        title = "";
        looping = false;
        ready = true;
        speed = 1;
        position = 0;
        visible = true;
        startPosition = 0;
        showControls = true;
        extra = "";

        // Runs last and only assigns fields; it calls no overridable setter, which lets subclasses
        // set up their own state after super() returns.
        bindSource(source);
    }

    public void bindSource(PlayerInfoProvider source) {
        dataSource = source;
        // The context is read from AppContext each time a source is bound rather than being passed
        // in.
        context = AppContext.getContext();
    }

    public void setPlayUrl(String url) {
        playUrl = url;
    }

    public void setWidth(int w) {
        width = w;
    }

    public void setHeight(int h) {
        height = h;
    }

    public void setBitrate(int b) {
        bitrate = b;
    }

    public void setRotation(int r) {
        rotation = r;
    }

    public void setExtra(String e) {
        extra = e;
    }

    public void setStartPosition(int pos) {
        startPosition = pos;
    }

    public void setSpeed(int rate) {
        speed = rate;
    }

    public void setFullscreen(boolean full) {
        fullscreen = full;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setShowControls(boolean c) {
        showControls = c;
    }

    public void setLooping(boolean loop) {
        looping = loop;
    }

    public void setPaused(boolean pause) {
        paused = pause;
    }

    public void setReady(boolean r) {
        ready = r;
    }

    public void setTitle(String t) {
        title = t;
    }

    public void setClipId(String id) {
        clipId = id;
    }

    public void setVideoId(String id) {
        videoId = id;
    }

    public void setPosition(int pos) {
        position = pos;
    }

    public void setMuted(boolean m) {
        muted = m;
    }

    public void setToken(String id) {
        token = id;
    }

    public void setIndex(int i) {
        index = i;
    }

    public void setVisible(boolean show) {
        visible = show;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Does nothing at this level; a subclass may override it.
     */
    public void release() {
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public boolean isReady() {
        return ready;
    }
}
