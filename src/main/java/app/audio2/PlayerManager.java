package app.audio2;

import android.content.Context;
import android.net.Uri;

/**
 * Plays one audio clip at a time for the whole app: a new clip replaces the one that plays.
 */
public class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();

    public final AudioPlayer player = new AudioPlayer();

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the clip at uri; listener hears about this clip from now on.
     */
    public void play(Context context, Uri uri, PlayerListener listener) {
        player.setListener(listener);
        player.playAsync(uri.toString());
    }

    /** Stops the clip that plays, if any. */
    public void stop() {
        player.stopAsync();
    }
}
