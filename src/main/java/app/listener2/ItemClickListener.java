/*
 * Callback contract for a list item click, passing the item's data and its position.
 */
package app.listener2;

/**
 * item点击监听
 */
public interface ItemClickListener<T> {
    void onItemClick(T itemData, int position);
}
