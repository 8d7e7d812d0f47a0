package com.elvitia.basecore.ui.feed;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * The two-column waterfall layout of the feed lists.
 */
public class MyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public MyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
