/*
 * Callback pair: a refresh with no arguments and a notification that carries a new title string.
 */
package app.callback;

/**带有刷新功能的监听*/
public interface RefreshListener {
    void onRefresh();
    void onTitleChanged(String title);
}
