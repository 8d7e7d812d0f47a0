/*
 * Callback that receives the position of a clicked item.
 */
package app.dialog.success;

public interface OnItemClickListener {
    void onItemClick(int position);
}
