/*
 * Plays one configured background track through a single shared AudioPlayer reached via
 * getInstance. prepare creates the player on first use and starts the track; pause, start and
 * release act only once that player exists. prepare and start return early unless
 * VoiceConfigManager reports a track.
 */
package media.player;

import android.net.Uri;

import app.audio2.AudioPlayer;
import app.audio2.PlayerListener;

import app.config5.VoiceConfigManager;

/**
 * 放音控制器
 *
 */
public class PlaybackController {

    /**
     * Null until prepare runs with the feature enabled, so every other method checks it first.
     */
    public AudioPlayer player;

    /** 播放器监听器对象引用 */
    public final PlayerListener listener = new PlayerListener() {

        @Override
        public void onStarted(Uri path) {
        }

        @Override
        public void onTick(int playPosition, int duration) {
        }

        @Override
        public void onPaused(Uri path) {
        }

        @Override
        public void onCompleted(Uri path) {
        }

        @Override
        public void onStopped(Uri  path) {
        }
    };


    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }

        return false;
    }

    /**
     * 是否暂停中（可以播放）
     */
    public boolean isPaused() {
        if (player != null) {
            // Uses the player's prepared state as the paused signal; false before prepare has
            // created the player.
            return player.isPrepared();
        }

        return false;
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (player != null) {
            player.pauseAsync();
        }
    }

    /**
     * 开始播放
     */
    public void start() {
        // Returns without resuming when config has no background track, even if a player already
        // exists.
        if (!isFeatureEnabled()) {
            return;
        }
        if (player != null) {
            player.resumeAsync();
        }
    }

    public void prepare() {
        if (!isFeatureEnabled()) {
            return;
        }
        // Configured once: later prepare calls reuse this player with its looping, 0.2 volume and
        // listener, and only start the track again.
        if (player == null) {
            player = new AudioPlayer();
            player.setAutoRestart(true);
            player.setVolume(0.2f);
            player.setListener(listener);
        }

        // The track is read from config on every call, so a changed track is used by the next
        // prepare.
        player.playAsync(VoiceConfigManager.getInstance().getFirstCollectFeedBg());
    }

    public void release() {

        if (player != null) {
            player.releasePlayer();
        }
    }

    public static final class InstanceHolder {

        /**
         * Created when InstanceHolder is first initialized, which getInstance triggers.
         */
        public static PlaybackController instance = new PlaybackController();

        public static PlaybackController getInstance() {
            return instance;
        }
    }

    public static PlaybackController getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Checked by prepare and start only; pause and release skip it.
     */
    public final boolean isFeatureEnabled() {
        return VoiceConfigManager.getInstance().hasCollectFeedBg();
    }
}
