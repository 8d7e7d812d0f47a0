/*
 * Receives the page number when the feed view wants more items.
 */
package com.elvitia.basecore.ui.feed;

public interface LoadMoreListener {
    public void onLoadMore(int current_page);
}
