/*
 * Wraps a list of FeedTabDataBean and implements JsonInterface; the constructor stores the given
 * list itself, not a copy, and the setter replaces it.
 */
package com.cyvenor.mylibrary.model;

import com.cyvenor.basecore.model.FeedTabDataBean;
import com.cyvenor.json.JsonInterface;

import java.util.List;

public class ListFeedTabBean implements JsonInterface {

    public ListFeedTabBean(List<FeedTabDataBean> feedTabDataBean) {
        this.feedTabDataBeans = feedTabDataBean;
    }

    private List<FeedTabDataBean> feedTabDataBeans;

    public List<FeedTabDataBean> getFeedTabDataBeans() {
        return feedTabDataBeans;
    }

    public void setFeedTabDataBeans(List<FeedTabDataBean> feedTabDataBeans) {
        this.feedTabDataBeans = feedTabDataBeans;
    }
}
