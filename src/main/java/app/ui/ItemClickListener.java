/*
 * One-method callback that carries a single int argument.
 */
package app.ui;

/**列表位置点击回调*/
public interface ItemClickListener {
    void onItemClick(int position);
}
