/*
 * Holds one forum feed post: its type, id, region, publish time, review status, title, content,
 * counts and jump params. It also keeps share and owner info, images and video, plus follow, like,
 * report, top and comment-closing flags. getImgList builds and caches the image URL list from
 * images, and setImages clears that cache. getSmartCommentCount and getIpAddress format text for
 * display, and the static getFormatTime turns a timestamp into a relative or dated label.
 */
package com.elvitia.basecore.model;

import com.velrelor.json.JsonInterface;
import com.elvitia.basecore.ui.customview.LikeView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.common.TimeUtils2;

public class ForumFeedBean implements JsonInterface {
    /**
     * isPlusFine is true only when assessment equals this value; other values are not told apart
     * here.
     */
    public static final int ASS_PLUS_FINE = 3;
    /**
     * Values for status, which starts at 1 before any data is set.
     */
    public static final int STATUS_AUDITING = 0;
    public static final int STATUS_AUDITING_PASS = 1;

    public static final int TYPE_WORD = 1;
    public static final int TYPE_IMAGE = 2;
    /**
     * Date patterns for getFormatTime: month-day for the current year, and the full date for any
     * other year.
     */
    private static final String FORMAT_MD = "MM-dd";
    private static final String FORMAT_YMD = "yyyy-MM-dd";

    /**
     * feed类型： 1:文字feed 2:图文feed
     */
    private int feedType;
    /**
     * 主键
     */
    private String id;

    private String ipRegion;
    /**
     * feed发布时间
     */
    private String pubTime;
    /**
     * 状态 0:审核中  1:审核通过
     */
    private int status = 1;
    /**
     * feed标题
     */
    private String title;
    /**
     * feed内容
     */
    private String content;
    /**
     * 评论数
     */
    private int commentCount;
    /**
     * 点赞数
     */
    private int upCount;
    /**
     * 跳转参数
     */
    private String params;
    /**
     * 分享信息
     */
    private ShareBean shareInfo;
    /**
     * 作者信息
     */
    private OwnerInfo owner;
    /**
     * 图片集合
     */
    private List<ImageInfo> images;

    /**
     * 是否关注
     */
    private int followStatus;

    /**
     * 该用户是否已点赞该条feed
     */
    private boolean isUp;

    /**
     * 精华加分标识
     */
    private int assessment;

    /**
     * Cache of image URLs built lazily from images; null means it has not been built yet.
     */
    private ArrayList<String> imgList;

    @Override
    public String toString() {
        // The counts and isUp are wrapped in quotes like strings, and the nested objects print
        // through their own toString.
        return "ForumImgBean{" +
                "feedType=" + feedType +
                ", id='" + id + '\'' +
                ", ipRegion='" + ipRegion + '\'' +
                ", isUp='" + isUp + '\'' +
                ", pubTime='" + pubTime + '\'' +
                ", status=" + status +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", upCount='" + upCount + '\'' +
                ", commentCount='" + commentCount + '\'' +
                ", params='" + params + '\'' +
                ", shareInfo=" + shareInfo +
                ", owner=" + owner +
                ", images=" + images +
                '}';
    }


    public static String getFormatTime(long time) {
        // The current time is read here for the year check; the minute difference below calls
        // TimeUtils2.now() again, so the two reads can differ slightly.
        long hisTime = TimeUtils2.now();
        //时间格式化，获取年份是否一致

        Calendar calendarCurrent = Calendar.getInstance();
        calendarCurrent.setTime(new Date(hisTime));

        Calendar calendarHis = Calendar.getInstance();
        calendarHis.setTime(new Date(time));

        // Compares calendar years in the default time zone; any difference in year, earlier or
        // later, returns the full yyyy-MM-dd date.
        boolean yearEquals = calendarCurrent.get(Calendar.YEAR) == calendarHis.get(Calendar.YEAR);
        if (!yearEquals) {
            return TimeUtils2.formatDate(time, FORMAT_YMD);
        }
        // Minutes elapsed are rounded up and clamped at 0, so a future timestamp counts as 0.
        // Example: 90 seconds ago gives ceil(1.5) = 2, and the label reads 2分钟前.
        int subTime = Math.max(0, (int) Math.ceil((TimeUtils2.now() - time) / (60f * 1000f)));
        int defaultTime = 60;
        // Under 60 minutes shows minutes, and under 1440 minutes shows whole hours by integer
        // division; 150 minutes gives 150 / 60 = 2 hours. From 24 hours on, the month-day date is
        // shown.
        if (subTime < defaultTime) {
            return subTime + "分钟前";
        } else if (subTime < defaultTime * 24) {
            return subTime / defaultTime + "小时前";
        }

        return TimeUtils2.formatDate(time, FORMAT_MD);
    }

    /**
     * Builds the list once from images and then reuses it. Returns null when both the cache and
     * images are null, and returns whatever setImgList stored when that was called.
     */
    public ArrayList<String> getImgList() {
        if (imgList == null && images != null) {
            imgList = new ArrayList<>();
            // Each ImageInfo adds its getUrl result in order, nulls included.
            for (ImageInfo image : images) {
                imgList.add(image.getUrl());
            }
        }
        return imgList;
    }

    public String getSmartCommentCount() {
        // Zero or negative counts show the word 评论 instead of a number; positive counts go through
        // LikeView.formatCount.
        if (commentCount <= 0) return "评论";
        return LikeView.formatCount(commentCount);
    }

    /**
     * Clearing imgList makes the next getImgList call rebuild the list from the new images.
     */
    public void setImages(List<ImageInfo> images) {
        this.images = images;
        this.imgList = null;
    }

    public int getAssessment() {
        return assessment;
    }

    /**
     * Avatar and nickname come from owner, and both are null when owner is null.
     */
    public String getAvatar() {
        if (owner == null) return null;
        return owner.getAvatar();
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public int getFeedType() {
        return feedType;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public String getId() {
        return id;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    /**
     * Joins the publish time and region with a space; a null value shows up as the text "null" in
     * the result.
     */
    public String getIpAddress() {
        return getPubTime() + " " + getIpRegion();
    }

    public String getIpRegion() {
        return ipRegion;
    }

    public int getIsCloseComment() {
        return isCloseComment;
    }

    public String getNickName() {
        if (owner == null) return null;
        return owner.getNickname();
    }

    public OwnerInfo getOwner() {
        return owner;
    }

    public String getParams() {
        return params;
    }

    public String getPubTime() {
        return pubTime;
    }

    public long getPubTimestamp() {
        return pubTimestamp;
    }

    public ShareBean getShareInfo() {
        return shareInfo;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getUpCount() {
        return upCount;
    }

    public VideoResp getVideoResp() {
        return videoResp;
    }

    public boolean isNeedDeleted() {
        return needDeleted;
    }

    public boolean isPlusFine() {
        return assessment == ASS_PLUS_FINE;
    }

    public boolean isReport() {
        return isReport;
    }

    public boolean isTop() {
        return isTop;
    }

    public boolean isUp() {
        return isUp;
    }

    /**
     * Any nonzero isCloseComment counts as closed, not only 1.
     */
    public boolean needCloseComment() {
        return this.isCloseComment != 0;
    }

    public void setAssessment(int assessment) {
        this.assessment = assessment;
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

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Replaces the cache directly, so getImgList returns this list even when it does not match
     * images.
     */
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

    public void setReport(boolean report) {
        isReport = report;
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

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setUp(boolean up) {
        isUp = up;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public void setVideoResp(VideoResp videoResp) {
        this.videoResp = videoResp;
    }

    /**
     * 是否关闭评论
     */
    private int isCloseComment;
    //判断是否需要删除状态
    private boolean needDeleted;
    /**
     * 发布时间戳
     */
    private long pubTimestamp;
    /**
     * 视频相关字段
     */
    private VideoResp videoResp;

    /**
     * 是否举报
     */
    private boolean isReport;

    /**
     * 是否置顶
     */
    private boolean isTop;
}
