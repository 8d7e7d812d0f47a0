/*
 * Feed entry that reports the fixed type code 10001 to feed lists.
 */
package com.elvitia.activity;

import com.elvitia.basecore.ui.feed.FeedDataBean;

public class FeedVideoActivityDataBean extends FeedDataBean {

    @Override
    public int getType() {
        return 10001;
    }

}
