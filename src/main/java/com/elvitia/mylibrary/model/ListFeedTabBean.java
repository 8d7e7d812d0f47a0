/*
 * Carries a list of feed tab entries as one object. The constructor and setter store the given
 * list reference as is, and the getter returns that same reference.
 */
package com.elvitia.mylibrary.model;

import com.velrelor.json.JsonInterface;
import com.elvitia.basecore.model.FeedTabDataBean;

import java.util.List;

public class ListFeedTabBean implements JsonInterface {

    private List<FeedTabDataBean> feedTabDataBeans;

    public ListFeedTabBean(List<FeedTabDataBean> _feedTabDataBeans) {
        this.feedTabDataBeans = _feedTabDataBeans;
    }

    public List<FeedTabDataBean> getFeedTabDataBeans() {
        return feedTabDataBeans;
    }

    public void setFeedTabDataBeans(List<FeedTabDataBean> feedTabDataBeans) {
        this.feedTabDataBeans = feedTabDataBeans;
    }
}
