/*
 * Models one forum post for a feed: text, images, owner, counts, status flags, topics, share data
 * and an optional publish button. Most members are plain accessors, and the logic sits in a few
 * derived getters. getImgList builds and caches a URL list from images, and setImages drops that
 * cache so the two stay in step. The static getFormatTime turns a millisecond timestamp into a
 * relative or dated label, while getSmartCommentCount, isPlusFine and needCloseComment turn raw
 * numbers into display values or flags.
 */
package com.cyvenor.main_forum.image.model;

import com.cyvenor.basecore.model.ImageInfo;
import com.cyvenor.basecore.model.OwnerInfo;
import com.cyvenor.basecore.model.ShareBean;
import com.cyvenor.basecore.ui.customview.LikeView;
import com.cyvenor.json.JsonInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lib.common.base.util.TimeUtils;

public class ForumImgBean implements JsonInterface {
    /**
     * This is the assessment value for which isPlusFine returns true. That method compares against
     * the literal 3, so both must change together.
     */
    public static final int ASS_PLUS_FINE = 3;
    private static final String FORMAT_MD = "MM-dd";
    private static final String FORMAT_YMD = "yyyy-MM-dd";
    /**
     * These are the status codes. The status field starts at 1, the audit-passed value, so an
     * instance whose status is never set reports that value.
     */
    public static final int STATUS_AUDITING = 0;
    public static final int STATUS_AUDITING_PASS = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_WORD = 1;
    private int assessment;
    private PublishButtonBean buttonView;
    private int commentCount;
    private String content;
    private int feedType;
    private String id;
    private List<ImageInfo> images;
    private ArrayList<String> imgList;
    private String ipRegion;
    private int isCloseComment;
    private boolean isReport;
    private boolean isTop;
    private boolean isUp;
    private boolean needDeleted;
    private OwnerInfo owner;
    private String params;
    private String pubTime;
    private long pubTimestamp;
    private ShareBean shareInfo;
    private int status = 1;
    private String title;
    private List<TopicBean> topics;
    private int upCount;

    /**
     * Picks a label from the age of time measured against TimeUtils.getCurrentTime. A different
     * calendar year gives yyyy-MM-dd, under an hour gives minutes, under a day gives whole hours,
     * and older dates in the same year give MM-dd. A post from 31 December read on 1 January
     * therefore shows the full date even if it is only minutes old.
     */
    public static String getFormatTime(long time) {
        long now = TimeUtils.getCurrentTime();
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(new Date(now));
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTime(new Date(time));
        // Calendar.get(1) reads the YEAR field.
        boolean sameYear = nowCalendar.get(1) == timeCalendar.get(1);
        if (!sameYear) {
            return TimeUtils.formatTime(time, FORMAT_YMD);
        }
        // Elapsed minutes are rounded up and floored at 0, so a future time gives 0 minutes. For
        // 90 seconds ago: 90000 / 60000 = 1.5, rounded up to 2, giving "2分钟前". For 150 minutes
        // ago: 150 / 60 = 2, giving "2小时前".
        int minutes = Math.max(0, (int) Math.ceil(((float) (TimeUtils.getCurrentTime() - time)) / 60000.0f));
        return minutes < 60 ? minutes + "分钟前" : minutes < 1440 ? (minutes / 60) + "小时前" : TimeUtils.formatTime(time, FORMAT_MD);
    }

    public int getAssessment() {
        return this.assessment;
    }

    /**
     * Returns null instead of failing when no owner is set; getNickName follows the same rule.
     */
    public String getAvatar() {
        OwnerInfo ownerInfo = this.owner;
        if (ownerInfo == null) {
            return null;
        }
        return ownerInfo.getAvatar();
    }

    public PublishButtonBean getButtonView() {
        return this.buttonView;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public String getContent() {
        return this.content;
    }

    public int getFeedType() {
        return this.feedType;
    }

    public String getId() {
        return this.id;
    }

    public List<ImageInfo> getImages() {
        return this.images;
    }

    /**
     * Derives the URL list from images on the first call and keeps it, so later calls return the
     * cached list even if images is changed in place. It stays null only when both lists are null,
     * and an empty images list yields an empty list. A list passed to setImgList is returned as
     * is.
     */
    public ArrayList<String> getImgList() {
        if (this.imgList == null && this.images != null) {
            this.imgList = new ArrayList<>();
            for (ImageInfo imageInfo : this.images) {
                this.imgList.add(imageInfo.getUrl());
            }
        }
        return this.imgList;
    }

    /**
     * Joins publish time and region with a space. String concatenation turns a null part into the
     * text "null".
     */
    public String getIpAddress() {
        return getPubTime() + " " + getIpRegion();
    }

    public String getIpRegion() {
        return this.ipRegion;
    }

    public int getIsCloseComment() {
        return this.isCloseComment;
    }

    public String getNickName() {
        OwnerInfo ownerInfo = this.owner;
        if (ownerInfo == null) {
            return null;
        }
        return ownerInfo.getNickname();
    }

    public OwnerInfo getOwner() {
        return this.owner;
    }

    public String getParams() {
        return this.params;
    }

    public String getPubTime() {
        return this.pubTime;
    }

    public long getPubTimestamp() {
        return this.pubTimestamp;
    }

    public ShareBean getShareInfo() {
        return this.shareInfo;
    }

    /**
     * A zero or negative count gives the plain label 评论 instead of a number; other counts go
     * through LikeView.formatCount.
     */
    public String getSmartCommentCount() {
        return this.commentCount <= 0 ? "评论" : LikeView.formatCount(this.commentCount);
    }

    public int getStatus() {
        return this.status;
    }

    public String getTitle() {
        return this.title;
    }

    public List<TopicBean> getTopics() {
        return this.topics;
    }

    public int getUpCount() {
        return this.upCount;
    }

    public boolean isNeedDeleted() {
        return this.needDeleted;
    }

    public boolean isPlusFine() {
        return this.assessment == 3;
    }

    public boolean isReport() {
        return this.isReport;
    }

    public boolean isTop() {
        return this.isTop;
    }

    public boolean isUp() {
        return this.isUp;
    }

    /**
     * Any nonzero value of isCloseComment counts as closed, not only 1.
     */
    public boolean needCloseComment() {
        return this.isCloseComment != 0;
    }

    public void setAssessment(int assessment) {
        this.assessment = assessment;
    }

    public void setButtonView(PublishButtonBean buttonView) {
        this.buttonView = buttonView;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(List<ImageInfo> images) {
        this.images = images;
        // Clears the cached URL list so the next getImgList call rebuilds it from the new images.
        this.imgList = null;
    }

    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }

    public void setIpRegion(String ipRegion) {
        this.ipRegion = ipRegion;
    }

    public void setIsCloseComment(int isCloseComment) {
        this.isCloseComment = isCloseComment;
    }

    public void setNeedDeleted(boolean needDeleted) {
        this.needDeleted = needDeleted;
    }

    public void setOwner(OwnerInfo owner) {
        this.owner = owner;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public void setPubTimestamp(long pubTimestamp) {
        this.pubTimestamp = pubTimestamp;
    }

    public void setReport(boolean isReport) {
        this.isReport = isReport;
    }

    public void setShareInfo(ShareBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(boolean isTop) {
        this.isTop = isTop;
    }

    public void setTopics(List<TopicBean> topics) {
        this.topics = topics;
    }

    public void setUp(boolean isUp) {
        this.isUp = isUp;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    /**
     * Lists only some fields. It leaves out topics, buttonView, the top, report and delete flags,
     * assessment, pubTimestamp and imgList.
     */
    @Override
    public String toString() {
        return "ForumImgBean{feedType=" + this.feedType + ", id='" + this.id + "', ipRegion='" + this.ipRegion + "', isUp='" + this.isUp + "', pubTime='" + this.pubTime + "', status=" + this.status + ", title='" + this.title + "', content='" + this.content + "', upCount='" + this.upCount + "', commentCount='" + this.commentCount + "', params='" + this.params + "', shareInfo=" + this.shareInfo + ", owner=" + this.owner + ", images=" + this.images + "}";
    }
}
