/*
 * Receives the start, clear and end of a swipe on a RecyclerView item, plus a drawing hook for the
 * swiped item.
 */
package app.adapter;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemSwipeListener
{
    void onItemSwipeStart(RecyclerView.ViewHolder holder, int pos);

    void onItemSwipeClear(RecyclerView.ViewHolder holder, int pos);

    void onItemSwipeEnd(RecyclerView.ViewHolder holder, int pos);

    /**
     * Gets the canvas, the horizontal and vertical offsets and whether the gesture is still
     * active.
     */
    void onChildDraw(Canvas canvas, RecyclerView.ViewHolder holder, float deltaX, float deltaY, boolean active);
}
