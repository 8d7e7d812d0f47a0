package scenegraph;

/**
 * Timing of one drawn frame, handed to each SceneHost.FrameCallback.
 */
public final class FrameUpdate {

    /** Time of this frame, in nanoseconds of the frame clock. */
    public final long frameTimeNanos;
    /** Seconds since the previous frame (0 for the first one). */
    public final float deltaSeconds;

    public FrameUpdate(long frameTimeNanos, float deltaSeconds) {
        this.frameTimeNanos = frameTimeNanos;
        this.deltaSeconds = deltaSeconds;
    }

    public float getDeltaSeconds() {
        return deltaSeconds;
    }

    public long getFrameTimeNanos() {
        return frameTimeNanos;
    }
}
