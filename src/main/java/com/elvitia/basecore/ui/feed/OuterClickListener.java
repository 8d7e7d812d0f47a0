/*
 * Callback taking one FeedDataBean; the feed view hands it to its adapter.
 */
package com.elvitia.basecore.ui.feed;

public interface OuterClickListener {
    public void onOuterClick(FeedDataBean feedDataBean);
}
