/*
 * Feed bean whose getType always returns the fixed value 10001.
 */
package com.elvitia.activity.model;

import com.elvitia.basecore.ui.feed.FeedDataBean;

public class FeedVideoActivityDataBean extends FeedDataBean {

    @Override
    public int getType() {
        return 10001;
    }

}
