package com.elvitia.basecore.ui.feed;

/**
 * The load-more callback under the name that the search screens use; it is a LoadMoreListener, so
 * WaterfallFeedRv takes it as it is.
 */
public interface OnLoadMoreListener extends LoadMoreListener {
}
