/*
 * Models one forum feed item as a mutable bean whose fields are filled through setters and read
 * back through getters. Several getters derive values: getImgList builds a URL list from images
 * and caches it, and setImages clears that cache so the two stay in step. The collect, audio,
 * owner and nickname helpers step through nested objects and return null when the outer object is
 * missing. The static getFormatTime turns a millisecond timestamp into a relative or dated label.
 */
package com.elvitia.main_forum.image.model;

import com.velrelor.json.JsonInterface;
import com.elvitia.basecore.model.ImageInfo;
import com.elvitia.basecore.model.OwnerInfo;
import com.elvitia.basecore.model.ShareBean;
import com.elvitia.basecore.model.TopicBean;
import com.elvitia.basecore.model.VideoResp;
import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.basecore.ui.feed.RelaAntiqueRecommend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.common.TimeUtils2;

public class ForumImgBean implements JsonInterface {
    /**
     * isPlusFine compares assessment with the literal 3 rather than with this constant, so
     * changing the value here does not change that check.
     */
    public static final int ASS_PLUS_FINE = 3;
    public static final int FEED_TYPE_ACTIVITY = 3;
    /**
     * isIxtaVia tests feedType against the literal 5, so the two must be kept equal by hand.
     */
    public static final int FEED_TYPE_AI_EXPLAIN = 5;
    public static final int FEED_TYPE_IMAGE = 2;
    public static final int FEED_TYPE_STORY = 6;
    public static final int FEED_TYPE_TEXT = 1;
    public static final int FEED_TYPE_VIDEO = 4;
    private static final String FORMAT_MD = "MM-dd";
    private static final String FORMAT_YMD = "yyyy-MM-dd";
    public static final int STATUS_AUDITING = 0;
    public static final int STATUS_AUDITING_PASS = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_WORD = 1;

    private int assessment;
    private AudioInfo audioResp;
    private String authorStatementStr;
    private PublishButtonBean buttonView;
    private Collects collectResp;
    private String collectionIds;
    private int commentCount;
    private String content;
    private ImageInfo cover;
    private int feedType;
    private int followStatus;
    private String id;
    private List<ImageInfo> images;
    /**
     * Cache of image URLs built by getImgList. setImages resets it to null so the next read
     * rebuilds it, while setImgList replaces it directly.
     */
    private ArrayList<String> imgList;
    private String ipRegion;
    /**
     * Kept as an int; needCloseComment treats any non-zero value as closed.
     */
    private int isCloseComment;
    private boolean isReport;
    private boolean isTop;
    private boolean isUp;
    private boolean needDeleted;
    private OwnerInfo owner;
    private String params;
    private String pubTime;
    /**
     * Independent of pubTime: nothing in this class derives one from the other, and getFormatTime
     * takes its timestamp as an argument rather than reading this field.
     */
    private long pubTimestamp;
    private List<RelaAntiqueRecommend> relaFeedListResp;
    private String reprintStr;
    private ShareBean shareInfo;
    /**
     * Starts at 1, the value of STATUS_AUDITING_PASS, so a bean whose status is never set reports
     * that status.
     */
    private int status = 1;
    private String subTitle;
    private String tagIds;
    private String title;
    private List<TopicBean> topics;
    private int upCount;
    private VideoResp videoResp;

    public ForumImgBean() {
        super();
    }

    // Relative time within the current year, full date otherwise
    public static String getFormatTime(long timestamp) {
        // This first clock reading is used only to find the current year; the age in minutes comes
        // from a second reading below.
        long now = TimeUtils2.now();
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(new Date(now));
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTime(new Date(timestamp));
        // Field 1 is Calendar.YEAR, so this compares calendar years in the default time zone. A
        // timestamp from the last minutes of the previous year therefore gets a full yyyy-MM-dd
        // date, even though it is only minutes old.
        int sameYear = nowCalendar.get(1) == timeCalendar.get(1) ? 1 : 0;
        if(sameYear != 0) {
            now = TimeUtils2.now();
            // Rounds up to whole minutes: 90,000 ms gives 1.5, shown as 2, and exactly 0 ms gives
            // 0. A timestamp later than this reading is clamped to 0.
            int minutes = Math.max(0, (int)Math.ceil(((float)(now - timestamp)) / 60000f));
            // Under an hour the count is shown with the 分钟前 suffix; for example, 45 minutes gives
            // 45分钟前.
            if(minutes < 60) {
                return minutes + "分钟前";
            }

            // 1440 minutes is 24 hours. Integer division truncates, so 150 minutes gives 2 and
            // 1439 minutes gives 23, each with the 小时前 suffix.
            if(minutes < 1440) {
                return minutes / 60 + "小时前";
            }

            // Same year but at least a day old: only month and day are shown.
            return TimeUtils2.formatDate(timestamp, "MM-dd");
        }

        return TimeUtils2.formatDate(timestamp, "yyyy-MM-dd");
    }

    public String getCollectId() {
        // Returns null when collectResp is null or its list is empty; otherwise only the first
        // entry is read. The list from getCollects() must be non-null, because isEmpty is called
        // on it directly.
        if(this.getCollectResp() == null) {
            return null;
        }

        if(this.getCollectResp().getCollects().isEmpty()) {
            return null;
        }

        return ((CollectInfo) this.getCollectResp().getCollects().get(0)).getCollectId();
    }

    public String getCollectJumpUrl() {
        // Same first-entry rule and null cases as getCollectId, reading the jump URL instead.
        if(this.getCollectResp() == null) {
            return null;
        }

        if(this.getCollectResp().getCollects().isEmpty()) {
            return null;
        }

        return ((CollectInfo) this.getCollectResp().getCollects().get(0)).getJumpUrl();
    }

    public String getCollectName() {
        // Same first-entry rule and null cases as getCollectId, reading the name instead.
        if(this.getCollectResp() == null) {
            return null;
        }

        if(this.getCollectResp().getCollects().isEmpty()) {
            return null;
        }

        return ((CollectInfo) this.getCollectResp().getCollects().get(0)).getCollectName();
    }

    public ArrayList<String> getImgList() {
        // Builds the list once, in images order, and returns the cached list on every later call.
        // Changes made to images in place are not picked up until setImages clears the cache.
        // Returns null when both imgList and images are null, and an empty list when images is
        // empty. The caller gets the cached list itself, so changing it changes what later calls
        // return.
        if(this.imgList == null && this.images != null) {
            this.imgList = new ArrayList<>();
            for(ImageInfo image : this.images) {
                // Whatever getUrl returns is added as it is.
                this.imgList.add(image.getUrl());
            }
        }

        return this.imgList;
    }

    public String getSmartCommentCount() {
        // A zero or negative count shows the label 评论 instead of a number; a positive count is
        // formatted by LikeView.formatCount.
        if(this.commentCount <= 0) {
            return "评论";
        }

        return LikeView.formatCount(this.commentCount);
    }

    public String getTimbreName() {
        if(this.getAudioResp() == null) {
            return null;
        }

        return this.getAudioResp().getAudioTimbre();
    }

    public void setImages(List<ImageInfo> images) {
        this.images = images;
        // Clearing the cache makes getImgList rebuild from the new images. Calling setImgList and
        // then setImages discards the list just set.
        this.imgList = null;
    }

    public int getAssessment() {
        return this.assessment;
    }

    public AudioInfo getAudioResp() {
        return this.audioResp;
    }

    public String getAudioUrl() {
        // Null when no audio is attached, otherwise the file URL of the attached AudioInfo, which
        // may itself be null.
        if(this.getAudioResp() == null) {
            return null;
        }

        return this.getAudioResp().getFileUrl();
    }

    public String getAuthorStatementStr() {
        return this.authorStatementStr;
    }

    public String getAvatar() {
        // Null when owner is missing; getNickName follows the same rule.
        if(this.owner == null) {
            return null;
        }

        return this.owner.getAvatar();
    }

    public PublishButtonBean getButtonView() {
        return this.buttonView;
    }

    public Collects getCollectResp() {
        return this.collectResp;
    }

    public String getCollectionIds() {
        return this.collectionIds;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public String getContent() {
        return this.content;
    }

    public ImageInfo getCover() {
        return this.cover;
    }

    public int getFeedType() {
        return this.feedType;
    }

    public int getFollowStatus() {
        return this.followStatus;
    }

    public String getId() {
        return this.id;
    }

    public List<ImageInfo> getImages() {
        return this.images;
    }

    public String getIpAddress() {
        // String concatenation turns a null in either part into the text null; a missing region,
        // for example, gives pubTime followed by " null".
        return this.getPubTime() + " " + this.getIpRegion();
    }

    public String getIpRegion() {
        return this.ipRegion;
    }

    public int getIsCloseComment() {
        return this.isCloseComment;
    }

    public String getNickName() {
        if(this.owner == null) {
            return null;
        }

        return this.owner.getNickname();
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

    public List<RelaAntiqueRecommend> getRelaFeedListResp() {
        return this.relaFeedListResp;
    }

    public String getReprintStr() {
        return this.reprintStr;
    }

    public ShareBean getShareInfo() {
        return this.shareInfo;
    }

    public int getStatus() {
        return this.status;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTagIds() {
        return this.tagIds;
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

    public VideoResp getVideoResp() {
        return this.videoResp;
    }

    public boolean isIxtaVia() {
        if(this.feedType == 5) {
            return true;
        }

        return false;
    }

    public boolean isNeedDeleted() {
        return this.needDeleted;
    }

    public boolean isPlusFine() {
        if(this.assessment == 3) {
            return true;
        }

        return false;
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

    public boolean needCloseComment() {
        // Any non-zero value counts as closed, so both 1 and -1 return true.
        if(this.isCloseComment != 0) {
            return true;
        }

        return false;
    }

    public void setAssessment(int assessment) {
        this.assessment = assessment;
    }

    public void setAudioResp(AudioInfo audioResp) {
        this.audioResp = audioResp;
    }

    public void setAuthorStatementStr(String authorStatementStr) {
        this.authorStatementStr = authorStatementStr;
    }

    public void setButtonView(PublishButtonBean buttonView) {
        this.buttonView = buttonView;
    }

    public void setCollectResp(Collects collectResp) {
        this.collectResp = collectResp;
    }

    public void setCollectionIds(String collectionIds) {
        this.collectionIds = collectionIds;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(ImageInfo imageInfo) {
        this.cover = imageInfo;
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
     * Bypasses images: the list set here is what getImgList returns until setImages is called,
     * even if it does not match images.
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

    public void setRelaFeedListResp(List<RelaAntiqueRecommend> relaFeedListResp) {
        this.relaFeedListResp = relaFeedListResp;
    }

    public void setReport(boolean report) {
        this.isReport = report;
    }

    public void setReprintStr(String reprintStr) {
        this.reprintStr = reprintStr;
    }

    public void setShareInfo(ShareBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(boolean top) {
        this.isTop = top;
    }

    public void setTopics(List<TopicBean> topics) {
        this.topics = topics;
    }

    public void setUp(boolean up) {
        this.isUp = up;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public void setVideoResp(VideoResp videoResp) {
        this.videoResp = videoResp;
    }

    @Override
    public String toString() {
        // Covers only some fields; audio, video, collects, topics, cover and the flags other than
        // isUp are left out. Nested objects print through their own toString, and the numeric
        // upCount and commentCount appear inside quotes.
        return "ForumImgBean{feedType=" + this.feedType + ", id=\'" + this.id + "\', ipRegion=\'" + this.ipRegion + "\', isUp=\'" + this.isUp + "\', pubTime=\'" + this.pubTime + "\', status=" + this.status + ", title=\'" + this.title + "\', content=\'" + this.content + "\', upCount=\'" + this.upCount + "\', commentCount=\'" + this.commentCount + "\', params=\'" + this.params + "\', shareInfo=" + this.shareInfo + ", owner=" + this.owner + ", images=" + this.images + '}';
    }
}
