package liveness;

import android.content.Context;
import android.media.MediaPlayer;

import com.megvii.livenessdetection.Detector;

/**
 * Voice prompts of the liveness scan: the prompt of each action, and "well done" between steps.
 * One sound plays at a time; playAction queues the action's prompt after the current sound.
 * Prompts are raw resources found by name; a missing one is skipped.
 */
public class EnvironmentChecks {

    public final Context context;
    public MediaPlayer player;

    public EnvironmentChecks(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The raw resource of the action's prompt, 0 when there is none.
     */
    public int getSoundResId(Detector.DetectionType type) {
        if (type == null) {
            return 0;
        }
        String name;
        switch (type) {
            case BLINK:
                name = "meglive_eye_blink";
                break;
            case MOUTH:
                name = "meglive_mouth_open";
                break;
            case POS_PITCH:
            case POS_PITCH_UP:
            case POS_PITCH_DOWN:
                name = "meglive_pitch_down";
                break;
            case POS_YAW:
            case POS_YAW_LEFT:
            case POS_YAW_RIGHT:
                name = "meglive_yaw";
                break;
            default:
                return 0;
        }
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }

    /**
     * Stops what is playing and plays the sound; 0 only stops.
     */
    public void playSound(int resId) {
        stop();
        if (resId == 0) {
            return;
        }
        try {
            player = MediaPlayer.create(context, resId);
        } catch (Exception e) {
            player = null;
        }
        if (player != null) {
            player.start();
        }
    }

    /**
     * Plays the action's prompt once the current sound has finished, or now when nothing plays.
     */
    public void playAction(Detector.DetectionType type) {
        final int resId = getSoundResId(type);
        if (player == null || !player.isPlaying()) {
            playSound(resId);
            return;
        }
        player.setOnCompletionListener(mp -> playSound(resId));
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void stop() {
        if (player != null) {
            player.setOnCompletionListener(null);
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not prepared or already stopped
            }
            player.release();
            player = null;
        }
    }
}
