/*
 * Reports a changed selection, passing null when there is none.
 */
package app.adapter;

import androidx.annotation.Nullable;

public interface OnSelectionListener
{
    void onSelectionChanged(@Nullable Selection selection);
}
