/*
 * Adapts the platform MediaPlayer to the player interface through BasePlayer. Construction creates
 * the MediaPlayer, selects the music stream and registers one PlayerListener for all platform
 * callbacks. That listener forwards each callback to BasePlayer's notify methods and records the
 * buffering percent and prepared time. Position, duration and speed queries catch platform
 * exceptions and return -1 or 1.0. The source-switching methods return 0 or do nothing, and the
 * IMediaDataSource overload is ignored, so a source is set only from a String path.
 */
package com.rallerel.media.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.rallerel.media.player.libnative.IMGTVMediaDataSource;
import com.rallerel.media.player.libnative.IMediaDataSource;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.utils.StringUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MediaPlayerImpl extends BasePlayer {

    /**
     * Held while mediaPlayer is created and inside setDisplay(SurfaceHolder).
     */
    public final Object lock = new Object();

    public MediaPlayer mediaPlayer;

    public PlayerListener listener;

    public Context context;
    public String userAgent;
    public Surface surface;
    public SurfaceHolder surfaceHolder;
    /**
     * Set by release() and never cleared; once true, setDisplay and setSurface still record the
     * new target but do not pass it to the released MediaPlayer.
     */
    public boolean released;
    public String dataSourceUrl;
    /**
     * Last percent from onBufferingUpdate; setDataSource, stop, reset and release set it back to
     * 0.
     */
    public int bufferedPercent;
    /**
     * Wall-clock time from System.currentTimeMillis when onPrepared fired; 0 before that and after
     * reset or release.
     */
    public long preparedTimeMs = 0;

    /**
     * With no context or user agent, setDataSource never adds a User-Agent header.
     */
    public MediaPlayerImpl() {
        initPlayer(null, null);
    }

    public MediaPlayerImpl(Context context, String userAgent) {
        initPlayer(context, userAgent);
    }

    public MediaPlayerImpl(Context context, String userAgent, Bundle bundle) {
        super(bundle);
        initPlayer(context, userAgent);
    }

    public long getPreparedTimeMs() {
        return preparedTimeMs;
    }

    /**
     * Must run before any other call because every method dereferences mediaPlayer; it is final,
     * so subclasses cannot change what the constructors run.
     */
    public final void initPlayer(Context context, String userAgent) {
        synchronized (lock) {
            mediaPlayer = new MediaPlayer();
        }
        this.context = context;
        this.userAgent = userAgent;
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The listener holds this object only weakly and drops callbacks once that reference is
        // cleared.
        listener = new PlayerListener(this);
        attachListeners();
    }

    public final void attachListeners() {
        mediaPlayer.setOnPreparedListener(listener);
        mediaPlayer.setOnBufferingUpdateListener(listener);
        mediaPlayer.setOnCompletionListener(listener);
        mediaPlayer.setOnSeekCompleteListener(listener);
        mediaPlayer.setOnVideoSizeChangedListener(listener);
        mediaPlayer.setOnErrorListener(listener);
        mediaPlayer.setOnInfoListener(listener);
    }

    @Override
    public int getBufferedPercentage() {
        return bufferedPercent;
    }

    @Override
    public long getBufferedPositionMs() {
        // No buffered position is tracked for this backend, so 0 is returned.
        return 0L;
    }

    @Override
    public int getBufferingPercent() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        // MediaPlayer throws in some states, for example after release; -1 then stands for an
        // unknown position.
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            DebugLog.printStackTrace(e);
            return -1;
        }
    }

    @Override
    public long getDuration() {
        try {
            return mediaPlayer.getDuration();
        } catch (Exception e) {
            DebugLog.printStackTrace(e);
            return -1;
        }
    }

    @Override
    public float getPlaybackSpeed() {
        try {
            // PlaybackParams needs API 23; older devices, a null result or any exception all
            // report normal speed 1.0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                if (playbackParams != null) {
                    return playbackParams.getSpeed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1.0f;
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer.getVideoHeight();
    }

    @Override
    public int getVideoSarDen() {
        // MediaPlayer does not expose a sample aspect ratio, so 1:1 is reported, the same as
        // onVideoSizeChanged sends.
        return 1;
    }

    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }


    @Override
    public boolean isMediaCodecSWRender() {
        return false;
    }

    @Override
    public boolean isPlaying() {
        try {
            return mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            DebugLog.printStackTrace(e);
            return false;
        }
    }


    @Override
    public int loopSwitchVideoSource(String url, int movieType, int streamType, int timeStamp)
            throws IllegalStateException, OutOfMemoryError {

        return 0;
    }

    @Override
    public void pause() throws IllegalStateException {
        // If pause() throws, no state is reported; otherwise the extra sent is PlayerState ordinal
        // 5 (MP_STATE_PAUSED).
        mediaPlayer.pause();
        // report the new player state
        notifyOnInfo(2830, PlayerApi.PlayerState.MP_STATE_PAUSED.ordinal());
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        mediaPlayer.prepareAsync();
    }

    @Override
    public void release() {
        // The flag is set first, so a setDisplay or setSurface arriving later skips the released
        // MediaPlayer.
        released = true;
        mediaPlayer.release();
        bufferedPercent = 0;
        preparedTimeMs = 0;
        resetListeners();
    }

    @Override
    public void reset() {
        // Unlike release, this keeps released false and the listeners attached, so a new data
        // source can follow.
        mediaPlayer.reset();
        bufferedPercent = 0;
        preparedTimeMs = 0;
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        // MediaPlayer.seekTo takes int milliseconds; a value above 2147483647 does not fit and
        // wraps when cast.
        mediaPlayer.seekTo((int) msec);
    }

    @Override
    public void setAudioAttributes(AudioAttributes attributes) throws IllegalArgumentException {
        // Read once into a local, so the null check and the call use the same object.
        MediaPlayer player = mediaPlayer;
        if (player != null) {
            player.setAudioAttributes(attributes);
        }
    }

    @Override
    public void setAudioStreamType(int streamType) {
        mediaPlayer.setAudioStreamType(streamType);
    }

    @Override
    public void setDataSource(IMediaDataSource dataSource) {
        // MediaPlayer Ignored the MgDataSource
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        boolean localFile = true;
        dataSourceUrl = path;
        // The do/while(false) runs once and lets break skip the remaining checks.
        do {
            // check if it's a local file
            Uri uri = Uri.parse(path);
            String scheme = uri.getScheme();
            if (TextUtils.isEmpty(scheme)) {
                localFile = false;
                break;
            }
            if (scheme.equalsIgnoreCase("file")) {
                mediaPlayer.setDataSource(uri.getPath());
                break;
            }
            localFile = false;
        } while (false);

        if (!localFile) {
            // Needs both a context and a non-blank user agent to send the User-Agent header;
            // otherwise the raw path string is passed.
            if (context != null && !StringUtil.isNullOrSpace(userAgent)) {
                Map<String, String> headers = new HashMap<>();
                headers.put("User-Agent", userAgent);
                mediaPlayer.setDataSource(context, Uri.parse(path), headers);
            } else {
                mediaPlayer.setDataSource(path);
            }
        }
        // Reached only if the set calls above did not throw; after a failure the old percent
        // stays.
        bufferedPercent = 0;
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        synchronized (lock) {
            // A null holder is ignored and the current target kept; a non-null holder replaces any
            // surface given by setSurface.
            if (sh != null) {
                try {
                    surfaceHolder = sh;
                    surface = null;
                    if (!released) {
                        mediaPlayer.setDisplay(sh);
                    }
                } catch (Exception e) {
                    // Both handlers only print the stack trace, so any failure here, Errors
                    // included, stops in this method.
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setDisplay(SurfaceHolder sh, int hashValue) {
        // The int argument is ignored.
        setDisplay(sh);
    }

    @TargetApi(14)
    @Override
    public void setSurface(Surface surface) {
        // A null surface is ignored rather than detaching the display.
        if (surface == null) {
            return;
        }
        this.surface = surface;
        surfaceHolder = null;
        if (!released) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void setSurface(Surface surface, int hashValue) {
        setSurface(surface);
    }

    @Override
    public int smoothSwitchVideoSource(String url, int movieType, int streamType, int timeStamp, int switchType, String extra) throws IllegalStateException, OutOfMemoryError {

        return 0;
    }

    @Override
    public int smoothSwitchVideoSource(IMGTVMediaDataSource dataSource, String url, int movieType, int streamType, int timeStamp, int switchType, String extra) throws IllegalStateException, OutOfMemoryError {

        return 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Starts from the current params so other settings such as pitch are kept and only
                // the speed changes; below API 23 nothing happens, and exceptions are printed and
                // swallowed.
                PlaybackParams pp = mediaPlayer.getPlaybackParams();
                if (pp == null) {
                    pp = new PlaybackParams();
                }
                pp.setSpeed(speed);
                mediaPlayer.setPlaybackParams(pp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() throws IllegalStateException {
        // Reports PlayerState ordinal 4 (MP_STATE_STARTED), and only after start() returns without
        // throwing.
        mediaPlayer.start();
        // report the new player state
        notifyOnInfo(2830, PlayerApi.PlayerState.MP_STATE_STARTED.ordinal());
    }

    @Override
    public void stop() throws IllegalStateException {
        mediaPlayer.stop();
        // Only the buffered percent is cleared; preparedTimeMs keeps its value, unlike reset and
        // release.
        bufferedPercent = 0;
    }

    @Override
    public void switchVideoSource(String url, int movieType, int streamType, int timeStamp) throws IOException, IllegalArgumentException, IllegalStateException {

    }

    /**
     * Writes the field on the given player and returns the value written; the listener calls it
     * with the enclosing instance.
     */
    public static int setBufferedPercent(MediaPlayerImpl mediaPlayer, int bufferedPercent) {
        mediaPlayer.bufferedPercent = bufferedPercent;
        return bufferedPercent;
    }

    public static long setPreparedTime(MediaPlayerImpl mediaPlayer, long preparedTimeMs) {
        mediaPlayer.preparedTimeMs = preparedTimeMs;
        return preparedTimeMs;
    }

    /**
     * Each callback first checks the weak owner and drops the event if it is gone. Otherwise it
     * forwards to the enclosing player's notify methods.
     */
    public class PlayerListener implements MediaPlayer.OnPreparedListener,
            MediaPlayer.OnCompletionListener,
            MediaPlayer.OnBufferingUpdateListener,
            MediaPlayer.OnSeekCompleteListener,
            MediaPlayer.OnVideoSizeChangedListener,
            MediaPlayer.OnErrorListener,
            MediaPlayer.OnInfoListener {

        public final WeakReference<MediaPlayerImpl> ownerRef;

        public PlayerListener(MediaPlayerImpl owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            MediaPlayerImpl owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            // Listeners are notified first; the percent for getBufferedPercentage is stored
            // afterwards.
            notifyOnBufferingUpdate(percent);
            setBufferedPercent(MediaPlayerImpl.this, percent);
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            MediaPlayerImpl owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            // The platform completion callback carries no codes, so 0, 0 are passed.
            notifyOnCompletion(0, 0);
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            MediaPlayerImpl owner = ownerRef.get();
            // Returns false when the owner is gone; otherwise the notify result goes back to
            // MediaPlayer. onInfo below does the same.
            return owner != null && notifyOnError(what, extra);
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            MediaPlayerImpl owner = ownerRef.get();
            return owner != null && notifyOnInfo(what, extra);
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            MediaPlayerImpl owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            // Stored before notifying, so listeners that call getPreparedTimeMs see the new time.
            setPreparedTime(MediaPlayerImpl.this, System.currentTimeMillis());
            notifyOnPrepared();
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            MediaPlayerImpl owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            notifyOnSeekComplete(0, 0);
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            MediaPlayerImpl owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            // The sample aspect ratio is fixed at 1:1.
            notifyOnVideoSizeChanged(width, height, 1, 1);
        }
    }


}
