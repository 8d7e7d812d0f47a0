package callback2;

/**
 * Told each second while recording runs.
 */
public interface RecordVolumeListener {
    /** Whole seconds recorded so far. */
    void onTimeChanged(int seconds);
}
