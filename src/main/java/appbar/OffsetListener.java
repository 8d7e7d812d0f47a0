package appbar;

/**
 * Hears the bar colours of a page while its app bar scrolls.
 */
public interface OffsetListener {

    /**
     * @return true when the colours were applied, so the page keeps them as its status values
     */
    boolean applyOffset(int bgColor, int tickColor, boolean darkStatusBar, String channelId, float ratio);
}
