/*
 * Holds one page of ForumFeedBean contents together with its paging state (hasNext, page and
 * pageSize) on top of JsonEntity. All three paging fields are boxed, so an unset value reads as
 * null rather than false or 0, and unboxing one without a check throws NullPointerException.
 */
package com.elvitia.basecore.model;

import com.velrelor.entity.JsonEntity;

import java.util.List;

public class VideoFeedItem extends JsonEntity {
    private List<ForumFeedBean> contents;
    private Boolean hasNext;
    private Integer page;
    private Integer pageSize;

    public List<ForumFeedBean> getContents() {
        return contents;
    }

    public Boolean getHasNext() {
        return hasNext;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setContents(List<ForumFeedBean> contents) {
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
