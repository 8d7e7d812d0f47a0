/*
 * Wraps one page of the detail feed: the list of DiyContentBean items plus the paging values page,
 * pageSize and hasNext.
 */
package com.elvitia.diy.bean;

import com.velrelor.json.JsonInterface;

import java.util.List;

public class DiyDetailFeedResponse implements JsonInterface {
    private List<DiyContentBean> contents;
    private Boolean hasNext;
    private Integer page;
    private Integer pageSize;

    /**
     * Returns the contents field even though the name says FeedDataList. The matching setter is
     * setContents, so the getter and setter names do not pair up.
     */
    public List<DiyContentBean> getFeedDataList() {
        return contents;
    }

    /**
     * A Boolean, so it may be null as well as true or false. Check for null before treating it as
     * "no more pages".
     */
    public Boolean getHasNext() {
        return hasNext;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPageSize() {
        return pageSize;
    }


    public void setContents(List<DiyContentBean> contents) {
        this.contents = contents;
    }

    public void setHasNext(Boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
