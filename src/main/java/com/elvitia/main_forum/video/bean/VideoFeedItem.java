/*
 * Carries one page of a forum feed response: the posts on that page as ForumFeedBean items, the
 * page number and size, and whether another page follows. The boxed fields stay null when a
 * response omits them, so callers must check them before unboxing.
 */
package com.elvitia.main_forum.video.bean;

import com.velrelor.entity.JsonEntity;

import java.util.List;

public class VideoFeedItem extends JsonEntity {
    private List<ForumFeedBean> contents;
    private Boolean hasNext;
    private Integer page;
    private Integer pageSize;

    public List<ForumFeedBean> getContents() {
        return this.contents;
    }

    public Boolean getHasNext() {
        return this.hasNext;
    }

    public Integer getPage() {
        return this.page;
    }

    public Integer getPageSize() {
        return this.pageSize;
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
