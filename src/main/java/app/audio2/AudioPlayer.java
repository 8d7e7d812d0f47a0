/*
 * Wraps one Android MediaPlayer to play a single audio URI at a time and reports start, pause,
 * completion, stop and progress ticks to a PlayerListener. startPlay releases any previous player,
 * builds a new one and prepares it asynchronously; onPrepared then applies the stored start
 * position, speed and volume and starts playback, while a Timer polls progress every 100 ms. The
 * prepared flag guards every query and control, so getters return 0 or false until onPrepared
 * runs. reset and releasePlayer tear down both the timer and the player. The *Async methods route
 * their work through ThreadManager.execute.
 */
package app.audio2;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.rallerel.imgo.util.ThreadManager;

import app.util.Logger;

import appcontext.AppContext;

import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer {

    public static final String TAG = "AIAudioPlayer";
    /**
     * Kept across players and reapplied in onPrepared and resumePlay, so a value set before
     * preparation still takes effect.
     */
    public float speed = 1;
    /**
     * Applied to both channels; stored here so a value set before preparation is pushed in
     * onPrepared.
     */
    public float volume = 1;
    /**
     * When true, onCompletion starts the same player again and reports onStarted; checked before
     * autoPlayNext, so with both on the track loops.
     */
    public volatile boolean autoRestart;
    public volatile boolean autoPlayNext;
    /**
     * Not cleared on release, so stopPlay or resumePlay can rebuild the player from it later.
     */
    public volatile Uri uri;
    /**
     * Set only in onPrepared and cleared on error, reset-on-completion and release; every
     * MediaPlayer query and control here checks it first.
     */
    public volatile boolean prepared;
    /**
     * Never cleared after use, so every later startPlay, including one made by resumePlay, seeks
     * here again; 0 skips the seek.
     */
    public volatile int startPosMs; // 从什么位置开始播放
    /**
     * Replaced by each startPlay and nulled by releasePlayer, which is why the callbacks
     * null-check it before use.
     */
    public volatile MediaPlayer mediaPlayer;

    public volatile PlayerListener listener;
    /**
     * A cancelled Timer cannot schedule again, so startPlay cancels the old one and creates a
     * fresh one.
     */
    public Timer timer = new Timer();

    /**
     * Asked for the next item when a track completes with autoPlayNext on and autoRestart off.
     */
    public PlayNextCallback callback;

    public void setCallback(PlayNextCallback callback) {
        this.callback = callback;
    }

    public void setStartPosMs(int startPosMs) {
        this.startPosMs = startPosMs;
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setAutoRestart(boolean autoRestart) {
        this.autoRestart = autoRestart;
    }

    public void setAutoPlayNext(boolean autoPlayNext) {
        this.autoPlayNext = autoPlayNext;
    }

    public void playAsync(final String url) {
        execute(new Runnable() {
            @Override
            public void run() {
                startPlay(url);
            }
        });
    }

    public void pauseAsync() {
        execute(new Runnable() {
            @Override
            public void run() {
                pausePlay();
            }
        });
    }

    public void stopAsync() {
        execute(new Runnable() {
            @Override
            public void run() {
                stopPlay();
            }
        });
    }

    public void resumeAsync() {
        execute(new Runnable() {
            @Override
            public void run() {
                resumePlay();
            }
        });
    }

    /**
     * Does nothing until prepared; a seek on a paused prepared player also resumes it.
     */
    public void seekTo(final int posMs) {
        execute(new Runnable() {
            @Override
            public void run() {
                Logger.debug(TAG, "seekTo:" + posMs);
                if (mediaPlayer != null && prepared) {
                    mediaPlayer.seekTo(posMs);
                    if (!isPlaying()) {
                        resumePlay();
                    }
                }
            }
        });
    }

    /**
     * 正在播放？
     */
    public boolean isPlaying() {
        // Any throw from the player is printed and reported as not playing.
        try {
            if (mediaPlayer != null && prepared) {
                return mediaPlayer.isPlaying();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Milliseconds; 0 when there is no prepared player or the query throws.
     */
    public int getPosition() {
        try {
            if (mediaPlayer != null && prepared) {
                return mediaPlayer.getCurrentPosition();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Milliseconds; 0 under the same conditions as getPosition.
     */
    public int getDuration() {
        try {
            if (mediaPlayer != null && prepared) {
                return mediaPlayer.getDuration();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Negative speeds return false and are not stored; zero is accepted. While paused the value is
     * only stored, e.g. setSpeed(1.5f) keeps 1.5 and resumePlay applies it.
     */
    public boolean setSpeed(float speed) {
        if (speed < 0) {
            return false;
        }
        this.speed = speed;
        if (isPlaying()) {
            setPlaybackSpeed(speed);
        }
        return true;
    }

    public float getVolume() {
        return volume;
    }

    /**
     * The value is stored even when negative, but it reaches the player only when prepared and
     * non-negative; the result is true unless that call throws.
     */
    public boolean setVolume(float volume) {
        this.volume = volume;
        try {
            if (mediaPlayer != null && prepared && volume >= 0) {
                mediaPlayer.setVolume(this.volume, this.volume);
            }
            return true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isPrepared() {
        return prepared;
    }

    /**
     * Errors raised while handing the runnable to ThreadManager are printed and dropped, so the
     * action is then skipped without notice.
     */
    public void execute(Runnable runnable) {
        try {
            ThreadManager.execute(runnable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same error handling as execute, using ThreadManager.post.
     */
    public void post(Runnable runnable) {
        try {
            ThreadManager.post(runnable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放mediaPlayer
     */
    public final void startPlay(final String url) {
        // An empty or null url only logs a warning and leaves the current player running.
        if (!TextUtils.isEmpty(url)) {
            Logger.debug(TAG, "startPlay:" + url);
            // The outgoing track is reported stopped before teardown, so listeners see its stop
            // before the new track's onStarted.
            if (listener != null && uri != null) {
                listener.onStopped(uri);
            }
            // The old tick timer is stopped first so it cannot poll the player being released.
            if (timer != null) {
                timer.cancel();
            }
            releasePlayer();

            try {
                uri = Uri.parse(url);
                // Cleared so getters and controls ignore the new player until onPrepared.
                prepared = false;

                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(AppContext.getContext(), uri);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Returns at once; playback begins in onPrepared.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        Logger.debug(TAG, "onPrepared:");
                        prepared = true;
                        if (mediaPlayer != null) {
                            // For example, startPosMs 30000 starts playback 30 seconds in.
                            if (startPosMs != 0) {
                                mediaPlayer.seekTo(startPosMs);
                            }
                            mediaPlayer.start();
                            // Applied after start so the new player takes on the remembered speed
                            // and volume.
                            setPlaybackSpeed(speed);
                            setVolume(volume);
                        }
                        if (listener != null) {
                            listener.onStarted(uri);
                        }
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Logger.debug(TAG, "onCompletion ");
                        if (listener != null) {
                            listener.onCompleted(uri);
                        }
                        if (autoRestart) {
                            if (mediaPlayer != null) {
                                // Calling start after completion plays the same source again from
                                // the beginning.
                                mediaPlayer.start();
                            }
                            if (listener != null) {
                                listener.onStarted(uri);
                            }
                        } else {
                            // 自动播放下一个
                            if (autoPlayNext) {
                                // The finished player is kept with prepared still true, so getters
                                // keep reading it until the next startPlay.
                                if (callback != null) {
                                    callback.onPlayNext();
                                }
                            } else {
                                // The player is released and the timer cancelled, but uri stays,
                                // so resumePlay can replay it.
                                prepared = false;
                                reset();
                            }
                        }
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        Logger.debug(TAG, "onError,what=" + what + ",extra=" + extra);
                        prepared = false;
                        if (listener != null) {
                            listener.onStopped(uri);
                        }
                        reset();
                        // Returning true marks the error as handled, so MediaPlayer does not
                        // follow it with onCompletion.
                        return true;
                    }
                });
                timer = new Timer();
                // Fires at once, then every 100 ms on the Timer's own thread; ticks are sent only
                // while playing, so a paused track sends none.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (listener != null && isPlaying()) {
                            listener.onTick(getPosition(), getDuration());
                        }
                    }
                }, 0, 100);

            } catch (Exception e) {
                // A failed setDataSource or prepare reports the new uri as stopped and tears
                // everything down.
                e.printStackTrace();
                Logger.debug(TAG, "e:" + e.getMessage() + "_playListener:" + listener);
                if (listener != null) {
                    listener.onStopped(uri);
                }
                reset();
            }
        } else {
            Logger.warn(TAG, "startPlay context or audioUri is null.");
        }
    }

    /**
     * onStopped fires only when a uri exists; uri is kept, so a later resumePlay restarts the same
     * track.
     */
    public final void stopPlay() {
        Logger.debug(TAG, "stopPlay");
        if (listener != null && uri != null) {
            listener.onStopped(uri);
        }
        reset();
    }

    /**
     * A prepared player is paused only if it is playing; a player still preparing is released
     * instead, which cancels the load.
     */
    public final void pausePlay() {
        try {
            Logger.debug(TAG, "pausePlay");
            if (mediaPlayer != null) {
                if (prepared) {
                    if (isPlaying()) {
                        mediaPlayer.pause();
                        if (listener != null) {
                            listener.onPaused(uri);
                        }
                    }
                } else {
                    releasePlayer();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A prepared player continues in place; otherwise the player is rebuilt from uri through
     * startPlay, which starts at startPosMs rather than at the old position.
     */
    public final void resumePlay() {
        try {
            Logger.debug(TAG, "resumePlay");
            if (mediaPlayer != null && prepared) {
                mediaPlayer.start();
                setPlaybackSpeed(speed);
                if (listener != null) {
                    listener.onStarted(uri);
                }
            } else if (uri != null) {
                startPlay(uri.toString());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true on API 23 and later even when there is no prepared player to apply it to; any
     * exception gives false.
     */
    public final boolean setPlaybackSpeed(float speed) {
        if (Build.VERSION.SDK_INT >= 23) { // 6.0 才开始支持此特性
            try {
                if (mediaPlayer != null && prepared) {
                    PlaybackParams params = mediaPlayer.getPlaybackParams();
                    params.setSpeed(speed);
                    mediaPlayer.setPlaybackParams(params);
                }
                return true;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * The timer is cancelled before release so no tick polls a player being torn down; uri is left
     * as is.
     */
    public final void reset() {
        try {
            Logger.debug(TAG, "reset");
            if (timer != null) {
                timer.cancel();
            }
            releasePlayer();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放资源
     */
    public final synchronized void releasePlayer() {
        // Synchronized, so two callers cannot both pass the null check and release the same
        // player.
        Logger.debug(TAG, "resetMediaPlayer");
        try {
            if (mediaPlayer != null) {
                try {
                    // stop throws IllegalStateException in some player states; catching it here
                    // lets reset and release still run.
                    mediaPlayer.stop();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // Cleared even when there was no player.
            prepared = false;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
