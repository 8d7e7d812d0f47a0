/*
 * A feed data bean whose getType always reports the fixed type 10001.
 */
package com.elvitia.main_forum.activity;

import com.elvitia.basecore.ui.feed.FeedDataBean;

public class FeedVideoActivityDataBean extends FeedDataBean {
    @Override
    public int getType() {
        return 10001;
    }
}
