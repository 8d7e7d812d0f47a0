/*
 * Receives a RecyclerView item drag at its start, at each move between two positions, and at its
 * end.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDragListener
{
    void onItemDragStart(RecyclerView.ViewHolder holder, int pos);

    void onItemDragMove(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
