/*
 * Callbacks AudioPlayer fires for each track; onTick gives position and duration in milliseconds.
 */
package app.audio2;

import android.net.Uri;

public interface PlayerListener {
    void onStarted(Uri uri);

    void onPaused(Uri uri);

    void onCompleted(Uri uri);

    void onStopped(Uri uri);

    void onTick(int current, int total);
}
