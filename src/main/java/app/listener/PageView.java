/*
 * Contract letting callers query, refresh and forward lifecycle events to a page view.
 */
package app.listener;

public interface PageView {
    boolean isLoading2();
    boolean isEmpty();
    void refresh();
    String getTitle();
    Object[] getItems();
    void onPause3();
    void onDestroy2();
}
