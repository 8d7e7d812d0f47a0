/*
 * Each overridden setter stores its value locally and forwards it to a PlaybackReporter built from
 * the same data source. setTitle and setVideoId are not overridden, so the title and video id stay
 * local to these params.
 */
package app.player;

import app.report2.PlaybackReporter;

import playerinfo.PlayerInfoProvider;

/**
 * 设置参数时同步到内部的 PlaybackReporter
 */
public abstract class BoundVideoParams extends VideoPlayParams {
    public PlaybackReporter delegate;

    public BoundVideoParams(PlayerInfoProvider source) {
        super(source);
        dataSource = source;
        // The delegate is created only after the super constructor returns. That constructor
        // assigns fields directly, so no overridden setter runs while delegate is still null, and
        // the defaults it sets are not forwarded.
        initDelegate();
    }

    /**
     * Calling this again replaces the delegate with a new one for the current dataSource; values
     * forwarded earlier are not replayed.
     */
    public void initDelegate() {
        delegate = new PlaybackReporter(dataSource);
    }

    @Override
    public void setPlayUrl(String url) {
        playUrl = url;
        delegate.setPlayUrl(playUrl);
    }

    @Override
    public void setWidth(int w) {
        width = w;
        // Width is written to the delegate's field directly, while every other value goes through
        // a delegate setter.
        delegate.width = w;
    }

    @Override
    public void setHeight(int h) {
        height = h;
        delegate.setHeight(h);
    }

    @Override
    public void setBitrate(int b) {
        bitrate = b;
        delegate.setBitrate(b);
    }

    @Override
    public void setRotation(int r) {
        rotation = r;
        delegate.setRotation(r);
    }

    @Override
    public void setExtra(String e) {
        extra = e;
        delegate.setExtra(e);
    }

    @Override
    public void setStartPosition(int pos) {
        startPosition = pos;
        delegate.setStartPosition(pos);
    }

    @Override
    public void setSpeed(int rate) {
        speed = rate;
        delegate.setSpeed(rate);
    }

    @Override
    public void setFullscreen(boolean full) {
        // Fullscreen, clip id and mute call the base setter instead of assigning the field, then
        // forward the value.
        super.setFullscreen(full);
        delegate.setFullscreen(full);
    }

    @Override
    public void setShowControls(boolean c) {
        showControls = c;
        delegate.setShowControls(c);
    }

    @Override
    public void setLooping(boolean loop) {
        looping = loop;
        delegate.setLooping(loop);
    }

    @Override
    public void setPaused(boolean pause) {
        paused = pause;
        delegate.setPaused(pause);
    }

    @Override
    public void setReady(boolean r) {
        ready = r;
        delegate.setReady(r);
    }

    @Override
    public void setClipId(String id) {
        super.setClipId(id);
        delegate.setClipId(id);
    }

    @Override
    public void setPosition(int pos) {
        position = pos;
        delegate.setPosition(pos);
    }

    @Override
    public void setMuted(boolean m) {
        super.setMuted(m);
        delegate.setMuted(m);
    }

    @Override
    public void setToken(String tk) {
        token = tk;
        delegate.setToken(tk);
    }

    @Override
    public void setIndex(int i) {
        index = i;
        delegate.setIndex(i);
    }

    @Override
    public void setVisible(boolean show) {
        visible = show;
        delegate.setVisible(show);
    }
}
