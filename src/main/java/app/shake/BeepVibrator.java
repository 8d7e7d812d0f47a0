/*
 * Plays a short bundled beep and/or a 200 ms vibration as feedback, each gated by its own flag.
 * The constructor prepares the player and looks up the vibrator. Both flags start false, so
 * playFeedback does nothing until a setter enables them. On a playback error the player is
 * released and rebuilt; close releases it until ensureInitialized runs again.
 */
package app.shake;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.king.camera.scan.R;

import java.io.Closeable;

import app.log.DebugLog2;

public final class BeepVibrator implements MediaPlayer.OnErrorListener, Closeable {
    public static final long VIBRATE_MS = 200L;
    public final Context context;
    public Vibrator vibrator;
    public MediaPlayer mediaPlayer;
    public boolean soundEnabled;
    public boolean vibrateEnabled;

    public BeepVibrator(Context context) {
        this.context = context;
        this.mediaPlayer = null;
        ensureInitialized();
    }

    /**
     * Returns a prepared player, or null on any exception after releasing the half-built player.
     * The raw descriptor can be closed as soon as setDataSource returns.
     */
    public final MediaPlayer createPlayer(Context context) {
        MediaPlayer player = new MediaPlayer();
        try {
            AssetFileDescriptor file = context.getResources().openRawResourceFd(R.raw.camera_scan_beep);
            try {
                player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            } finally {
                file.close();
            }
            player.setOnErrorListener(this);
            player.setLooping(false);
            player.prepare();
        } catch (Exception e) {
            DebugLog2.printException(e);
            player.release();
            return null;
        }

        return player;
    }

    public synchronized void playFeedback() {
        if (soundEnabled && mediaPlayer != null) {
            mediaPlayer.start();
        }

        if (!vibrateEnabled) {
            return;
        }

        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= 26) {
                // A 200 ms one-shot; -1 is VibrationEffect.DEFAULT_AMPLITUDE.
                VibrationEffect effect = VibrationEffect.createOneShot(200L, -1);
                vibrator.vibrate(effect);
            } else {
                vibrator.vibrate(200L);
            }
        }
    }

    @Override
    public synchronized void close() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            DebugLog2.logException(e);
        }
    }

    /**
     * Fills only fields that are still null. Calling it after close, or after a failed build left
     * mediaPlayer null, retries the player without replacing a working one.
     */
    public final synchronized void ensureInitialized() {
        if (mediaPlayer == null) {
            mediaPlayer = createPlayer(context);
        }

        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }

    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to its completion
     * callback.
     */
    @Override
    public synchronized boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        close();
        ensureInitialized();
        return true;
    }

    public void setSoundEnabled(boolean enabled) {
        this.soundEnabled = enabled;
    }

    public void setVibrateEnabled(boolean enabled) {
        this.vibrateEnabled = enabled;
    }
}
