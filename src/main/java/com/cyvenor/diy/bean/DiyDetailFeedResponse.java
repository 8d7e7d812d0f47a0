/*
 * Holds one page of DIY detail feed results: the content items, the page number and size, and
 * whether another page follows.
 */
package com.cyvenor.diy.bean;

import com.cyvenor.json.JsonInterface;

import java.util.List;

public class DiyDetailFeedResponse implements JsonInterface {
    private List<DiyContentBean> contents;
    private Boolean hasNext;
    private Integer page;
    private Integer pageSize;

    /**
     * Returns the contents field under a different name; setContents is its setter.
     */
    public List<DiyContentBean> getFeedDataList() {
        return contents;
    }

    /**
     * Boxed, so it may be null, and unboxing it in a condition throws NullPointerException when it
     * is.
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
