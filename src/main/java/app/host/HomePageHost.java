package app.host;

/**
 * The home page that hosts the channel pages: their bar style and pull to refresh go through it.
 */
public interface HomePageHost {

    void checkDarkTabStyle();

    boolean updateTabStyle(int selectedColor, int unselectedColor, boolean isDarkStatusBar, String channelType, float ratio);

    /**
     * @return true when the host handles the refresh itself
     */
    boolean onRefresh();
}
