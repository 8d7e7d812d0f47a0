package tab;

/**
 * A page inside a tab that its host tells about refresh, reselection of its tab and scrolling.
 */
public interface TabPageListener {
    /**
     * @return true when the refresh was handled
     */
    boolean onRefresh();

    /** The tab of the current page was tapped again. */
    void onPageReselected();

    /**
     * The page scrolled; factor is the scroll fraction from 0 to 1.
     *
     * @return true when the change was consumed
     */
    boolean onScrollChanged(int y, int oldY, boolean isDragging, String tag, float factor);
}
