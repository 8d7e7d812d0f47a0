/*
 * Requests and releases music audio focus and reads one audio parameter, each through the
 * context's AudioManager.
 */
package com.rallerel.media.utils;

import android.content.Context;
import android.media.AudioManager;

public class AudioUtil {
    /**
     * One shared listener is needed because abandonAudioFocus releases only the listener that
     * requested focus; it ignores focus changes.
     */
    private static final AudioManager.OnAudioFocusChangeListener FOCUS_LISTENER = focusChange -> { };

    public static void requestAudioFocus(Context context) {
        // There is no null check on context here, so the caller must pass a non-null one.
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.requestAudioFocus(FOCUS_LISTENER, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    public static void abandonAudioFocus(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.abandonAudioFocus(FOCUS_LISTENER);
        }
    }

    /** True when the device reports the Audio Vivid HVS effect through the audio parameters. */
    public static boolean hasAudioVividHvsEffect(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return false;
        }
        String value = am.getParameters("hvs_effect_enable");
        // The reply is matched as text, so "true" anywhere in it counts; a null reply gives false.
        return value != null && value.contains("true");
    }
}
