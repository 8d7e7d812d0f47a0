/*
 * Models one page of the follow feed response. It holds the posts from followed authors,
 * recommended authors, paging values, a cursor for the next request and an optional toast text.
 * Several accessors use names that differ from their fields. getContents and setContents use
 * feedList, getLastSeeId and setLastSeeId use nextCursor, and isHasNext and setHasNext use
 * hasMore.
 */
package com.elvitia.main_forum.image.model;

import com.velrelor.json.JsonInterface;
import com.elvitia.basecore.ui.feed.ForumImgBean;

import java.util.List;

public class ForumFollowResponse implements JsonInterface {
    /**
     * 没有关注作者
     */
    public static final int STATUS_NO_FOLLOW = 1;
    /**
     * 没有作品
     */
    public static final int STATUS_NO_WORK = 2;

    private int hasMore;
    //推荐用户
    private List<ForumFollowUserBean> recommendAuthorList;
    //关注动态列表
    private List<ForumImgBean> feedList;
    /**
     * Holds values such as STATUS_NO_FOLLOW (1) or STATUS_NO_WORK (2), or 0 when no value was set.
     */
    private int followPageStatus;
    private int page;
    private int pageSize;
    private String unreadToast;
    private String nextCursor;


    public List<ForumImgBean> getContents() {
        return feedList;
    }

    public int getFollowPageStatus() {
        return followPageStatus;
    }

    /**
     * Returns the cursor to send with the following page request.
     */
    public String getLastSeeId() {
        return nextCursor;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<ForumFollowUserBean> getRecommendAuthorList() {
        return recommendAuthorList;
    }

    public String getUnreadToast() {
        return unreadToast;
    }

    /**
     * Only the value 1 means there are more pages, so 0 (including an unset field) or any other
     * value reads as no more.
     */
    public boolean isHasNext() {
        return hasMore == 1;
    }

    public void setContents(List<ForumImgBean> contents) {
        this.feedList = contents;
    }

    public void setFollowPageStatus(int followPageStatus) {
        this.followPageStatus = followPageStatus;
    }

    public void setHasNext(int hasNext) {
        this.hasMore = hasNext;
    }

    public void setLastSeeId(String lastSeeId) {
        this.nextCursor = lastSeeId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecommendAuthorList(List<ForumFollowUserBean> recommendAuthorList) {
        this.recommendAuthorList = recommendAuthorList;
    }

    public void setUnreadToast(String unreadToast) {
        this.unreadToast = unreadToast;
    }

    @Override
    public String toString() {
        // The label reads ForumImgListResponse, and the output leaves out the cursor, the page
        // status, the toast and the author list.
        return "ForumImgListResponse{" +
                "contents=" + feedList +
                ", hasNext=" + hasMore +
                ", page=" + page +
                ", pageSize=" + pageSize +
                '}';
    }
}
