/*
 * Carries one page of a forum post list as the JSON layer fills it: the posts, whether a further
 * page exists, the page number and size, and lastSeeId, which the next page request sends back as
 * its cursor.
 */
package com.elvitia.main_forum.image.model;

import com.velrelor.json.JsonInterface;
import com.elvitia.basecore.ui.feed.ForumImgBean;

import java.util.List;

/**
 * One page of a forum post list. lastSeeId is the cursor that the next page request sends back.
 */
public class ForumImgListResponse implements JsonInterface {

    /**
     * Null until set, as no initializer gives it a list.
     */
    private List<ForumImgBean> contents;
    private boolean hasNext;
    private int page;
    private int pageSize;
    private String lastSeeId;

    public List<ForumImgBean> getContents() {
        return contents;
    }

    public void setContents(List<ForumImgBean> contents) {
        this.contents = contents;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getLastSeeId() {
        return lastSeeId;
    }

    public void setLastSeeId(String lastSeeId) {
        this.lastSeeId = lastSeeId;
    }
}
