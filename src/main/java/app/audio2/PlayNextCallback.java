package app.audio2;

/**
 * Told by {@link AudioPlayer} when a clip finished and auto-play-next is on.
 */
public interface PlayNextCallback {
    void onPlayNext();
}
