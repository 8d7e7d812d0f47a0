package download;

/**
 * Told how far a multi-step load has come.
 */
public interface ProgressListener {
    /** @param progress from 0 to 1 */
    void onProgress(float progress);
}
