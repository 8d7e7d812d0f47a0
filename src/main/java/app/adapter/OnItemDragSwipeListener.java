/*
 * Lets an adapter accept its drag and swipe listeners; either may be null.
 */
package app.adapter;

import androidx.annotation.Nullable;

public interface OnItemDragSwipeListener
{
    void setOnItemDragListener(@Nullable ItemDragListener dragListener);

    void setOnItemSwipeListener(@Nullable ItemSwipeListener swipeListener);
}
