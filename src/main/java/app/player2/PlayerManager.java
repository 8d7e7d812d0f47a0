/*
 * Keeps one shared video player view, created on the first getPlayer call with the application
 * context and reused until released. resetPlayer clears its data and detaches it from its parent
 * so it can be placed in another container, while releasePlayer frees it so the next getPlayer
 * builds a fresh one.
 */
package app.player2;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lifecycle.Resettable;

import com.elvitia.feedbase.video.player.SuperPlayerView;

import appcontext.AppContext;

public class PlayerManager {
    public static boolean debugEnabled = false;
    public SuperPlayerView player;

    public PlayerManager() {
    }

    public static PlayerManager getInstance() {
        return PlayerManager.InstanceHolder.getInstance();
    }

    /**
     * Returns the current player or null, never creating one.
     */
    @Nullable
    public SuperPlayerView peekPlayer() {
        return player;
    }

    @NonNull
    public SuperPlayerView getPlayer() {
        if (player == null) {
            player = new SuperPlayerView(AppContext.getContext(), false);
            player.setImgoPlayerDebug(false);
            player.setAutoRestart(false);
        }
        return player;
    }

    public void releasePlayer() {
        if (player != null) {
            player.setPlayerData(null);
            player.releasePlayer();
            player = null;
        }
    }

    /**
     * Keeps the instance: a Resettable parent is reset first, then the view is removed from its
     * parent, since a view that has a parent can't be added to another.
     */
    public void resetPlayer() {
        if (player != null) {
            player.resetWithFlag(false);
            player.setPlayerData(null);

            // 释放复用视图
            if (player.getParent() instanceof Resettable) {
                Resettable resettable = (Resettable) (player.getParent());
                resettable.reset();
            }
            if (player.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) player.getParent();
                if (parent.indexOfChild(player) != -1) {
                    parent.removeView(player);
                }
            }

        }
    }

    public void setVolume(float volume) {
        // Does nothing when no player exists yet; it never creates one.
        if (player == null) return;
        player.setVolume(volume);
    }

    public static class InstanceHolder {
        public static final PlayerManager INSTANCE = new PlayerManager();

        public static PlayerManager getInstance() {
            return INSTANCE;
        }
    }
}
