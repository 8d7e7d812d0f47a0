package callback;

/**
 * The host of a home page: told when the page is pulled to refresh, and when the page goes back to
 * its plain (non-transparent) bar.
 */
public interface PageCallback {
    /**
     * @return true when the host handles the refresh itself, so the page does not reload
     */
    boolean onRefresh();

    /** The page shows an opaque bar again; the host resets its bar style. */
    void resetState();
}
