/*
 * Callback that tells a grid layout how many spans an item covers, given its view type and
 * position.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

public interface GridSpanSizeLookup
{
    int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int viewType, int position);
}
