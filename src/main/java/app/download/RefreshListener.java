/*
 * Callback asking the receiver to refresh the item at a position.
 */
package app.download;

public interface RefreshListener {
    void refresh(int position);
}
