/*
 * Holds one feed post as mapped from JSON: type, text, counts, flags, author, media, audio,
 * collection and share data, mostly behind plain getters and setters. A few getters derive display
 * values instead of returning a field: the first collection entry's id, name and link, a
 * comment-count label, a time-and-region line, and a list of image URLs built lazily from images
 * and dropped whenever images is replaced. The static getFormatTime turns a millisecond timestamp
 * into a relative or dated label and reads no instance state.
 */
package com.elvitia.basecore.ui.feed;

import com.velrelor.json.JsonInterface;
import com.elvitia.basecore.model.ImageInfo;
import com.elvitia.basecore.model.OwnerInfo;
import com.elvitia.basecore.model.ShareBean;
import com.elvitia.basecore.model.TopicBean;
import com.elvitia.basecore.model.VideoResp;
import com.elvitia.basecore.ui.customview.LikeView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.common.TimeUtils2;

public class ForumImgBean implements JsonInterface {
    /**
     * Audit states; the status field starts at STATUS_AUDITING_PASS, so an object whose status is
     * never set reads as passed.
     */
    public final static int STATUS_AUDITING = 0;//审核中的数据
    public final static int STATUS_AUDITING_PASS = 1;//审核通过的数据
    /**
     * Patterns used by getFormatTime: FORMAT_YMD for a time in another calendar year, FORMAT_MD
     * for one earlier in the current year but over a day old.
     */
    private final static String FORMAT_YMD = "yyyy-MM-dd";//时间格式
    private final static String FORMAT_MD = "MM-dd";//时间格式
    /**
     * Values for feedType; in this class only FEED_TYPE_AI_EXPLAIN is compared, by isIxtaVia.
     */
    public final static int FEED_TYPE_TEXT = 1;//信息流类型：文字
    public final static int FEED_TYPE_IMAGE = 2;//信息流类型：图片
    public final static int FEED_TYPE_ACTIVITY = 3;//信息流类型：活动详情
    public final static int FEED_TYPE_VIDEO = 4;//信息流类型：视频
    public final static int FEED_TYPE_AI_EXPLAIN = 5;//信息流类型：AI释古
    public final static int FEED_TYPE_STORY = 6;//创作橱窗--好故事
    public final static int TYPE_WORD = 1;
    public final static int TYPE_IMAGE = 2;

    //官方精选相关
    public final static int ASS_PLUS_FINE = 3;

    private int feedType;//类型
    private String id;//信息流id
    private String ipRegion;//ip属地
    private boolean isUp;//是否点赞
    private String pubTime;//发表时间
    private boolean needDeleted;
    private List<TopicBean> topics;//话题

    /**
     * Marked transient, so Java serialization skips it; it is kept apart from isReport, which
     * holds whether the post was already reported.
     */
    public transient boolean isReportShow = false;
    private boolean isReport;//是否举报过

    public boolean isNeedDeleted() {
        return needDeleted;
    }

    public void setNeedDeleted(boolean needDeleted) {
        this.needDeleted = needDeleted;
    }

    public boolean isReport() {
        return isReport;
    }

    public void setReport(boolean report) {
        isReport = report;
    }

    public List<TopicBean> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicBean> topics) {
        this.topics = topics;
    }

    //审核状态
    private int status = STATUS_AUDITING_PASS;
    private String title;
    private String subTitle;//标题
    private String content;//内容
    private int upCount;//点赞数量
    private String tagIds;//标签id多个以,隔开
    private int isCloseComment;  //是否关闭评论 1关闭  0打开
    private int followStatus; //关注状态
    private int commentCount;//评论数量

    public String getAuthorStatementStr() {
        return authorStatementStr;
    }

    public void setAuthorStatementStr(String authorStatementStr) {
        this.authorStatementStr = authorStatementStr;
    }

    public String getReprintStr() {
        return reprintStr;
    }

    public void setReprintStr(String reprintStr) {
        this.reprintStr = reprintStr;
    }

    private String authorStatementStr;//作者声明
    private String reprintStr;//转发信息
    public String getCollectionIds() {
        return collectionIds;
    }

    public void setCollectionIds(String collectionIds) {
        this.collectionIds = collectionIds;
    }

    private String collectionIds;//收藏id

    /**
     * Returns null when collectResp is absent or its collects list is empty, otherwise the id of
     * the first entry; the list itself is expected to be non-null whenever collectResp is set.
     * getCollectJumpUrl and getCollectName follow the same rule on the same first entry.
     */
    public String getCollectId() {
        if (getCollectResp() == null) {
            return null;
        }
        if (getCollectResp().getCollects().isEmpty()) {
            return null;
        }
        return getCollectResp().getCollects().get(0).getCollectId();
    }

    public String getCollectJumpUrl() {
        if (getCollectResp() == null) {
            return null;
        }
        if (getCollectResp().getCollects().isEmpty()) {
            return null;
        }
        return getCollectResp().getCollects().get(0).getJumpUrl();
    }

    public String getCollectName() {
        if (getCollectResp() == null) {
            return null;
        }
        if (getCollectResp().getCollects().isEmpty()) {
            return null;
        }
        return getCollectResp().getCollects().get(0).getCollectName();
    }

    /**
     * Zero or negative counts show the word label instead of a number, so a post with no comments
     * never displays 0; positive counts are formatted by LikeView.formatCount.
     */
    public String getSmartCommentCount() {
        if (commentCount <= 0) {
            return "评论";
        }
        return LikeView.formatCount(commentCount);
    }


    private String params;//参数（跳转时携带的参数）

    private boolean isTop;//是否置顶
    private boolean isEndTop;//是否为分段置顶数据
    private OwnerInfo owner;//个人信息
    private ImageInfo cover;//封面
    private List<ImageInfo> images;
    private ArrayList<String> imgList;
    //短视频
    private VideoResp videoResp;
    //音频，文字朗读
    private AudioInfo audioResp;
    //收藏
    private Collects collectResp;
    /**
     * Millisecond publish time; getFormatTime is static and takes its timestamp as an argument, so
     * nothing in this class formats this field by itself.
     */
    private long pubTimestamp;//发布时间
    private ShareBean shareInfo;
    //关联古董推荐
    private List<RelaAntiqueRecommend> relaFeedListResp;
    //加精等
    private int assessment;//评估
    private PublishButtonBean buttonView;
    public boolean isTop() {
        return isTop;
    }
    public void setTop(boolean top) {
        isTop = top;
    }
    public boolean isEndTop() {
        return isEndTop;
    }
    public void setEndTop(boolean endTop) {
        isEndTop = endTop;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Null when there is no audio info; otherwise the timbre the audio info reports.
     */
    public String getTimbreName() {
        if (getAudioResp() == null) {
            return null;
        }
        return getAudioResp().getAudioTimbre();
    }

    /**
     * Builds the URL list once, on the first call while imgList is null and images is set, copying
     * each image's URL in order; later calls return that same list. setImages clears the cache so
     * the next call rebuilds it, while setImgList overrides it directly. With both fields null the
     * result is null, and an empty images list yields an empty list.
     */
    public ArrayList<String> getImgList() {
        if (imgList == null && images != null) {
            imgList = new ArrayList<>();
            for (ImageInfo i : images) {
                imgList.add(i.getUrl());
            }
        }
        return imgList;
    }

    /**
     * Joins the publish-time text and the IP region with one space; by Java string concatenation a
     * null part appears as the text null.
     */
    public String getIpAddress() {
        return getPubTime() + " " + getIpRegion();
    }

    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }

    /**
     * 当前时间，时间格式
     *
     * @param time
     * @return java.lang.String
     */
    public static String getFormatTime(long time) {
        /**
         * 非本年转换为 ‘2019-11-15’;
         * 本年内：60分钟内显示“x分钟前”，24小时内显示“x小时前”
         * 其他情况显示转换为'10-21',表示月日
         */
        long now = TimeUtils2.now();

        // Both calendars use the default time zone and locale, so the year test follows the
        // device's local calendar.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(now));
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(new Date(time));
        boolean isSameYear = calendar.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR);
        // A different year, past or future, always gives the full date such as 2019-11-15, before
        // any minute arithmetic runs.
        if (!isSameYear) {
            return TimeUtils2.formatDate(time, FORMAT_YMD);
        }

        // Elapsed minutes are rounded up and clamped at zero, so a future time in the same year
        // gives 0 and 90 seconds gives ceil(1.5) = 2, shown as 2分钟前.
        int allMinute = Math.max(0, (int) Math.ceil((float) (TimeUtils2.now() - time) / (1000 * 60)));
        if (allMinute < 60) {
            return allMinute + "分钟前";
        }
        // Under 1440 minutes the hours are truncated: 150 minutes gives 150 / 60 = 2, so 2小时前;
        // 59.5 minutes rounds up to 60 and lands here as 1小时前. Anything older within the same year
        // falls through to month-day.
        if (allMinute < 60 * 24) {
            return allMinute / 60 + "小时前";
        }
        return TimeUtils2.formatDate(time, FORMAT_MD);
    }

    public Collects getCollectResp() {
        return collectResp;
    }

    public void setCollectResp(Collects collectResp) {
        this.collectResp = collectResp;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public ShareBean getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getAudioUrl() {
        return getAudioResp() == null ? null : getAudioResp().getFileUrl();
    }

    public String getAvatar() {
        return owner == null ? null : owner.getAvatar();
    }

    public AudioInfo getAudioResp() {
        return audioResp;
    }


    public void setAudioResp(AudioInfo audioResp) {
        this.audioResp = audioResp;
    }

    public String getNickName() {
        return owner == null ? null : owner.getNickname();
    }


    public List<RelaAntiqueRecommend> getRelaFeedListResp() {
        return relaFeedListResp;
    }

    public void setRelaFeedListResp(List<RelaAntiqueRecommend> relaFeedListResp) {
        this.relaFeedListResp = relaFeedListResp;
    }

    public long getPubTimestamp() {
        return pubTimestamp;
    }

    public void setPubTimestamp(long pubTimestamp) {
        this.pubTimestamp = pubTimestamp;
    }

    public int getFeedType() {
        return feedType;
    }

    public String getIpRegion() {
        return ipRegion;
    }

    public boolean isUp() {
        return isUp;
    }

    public String getPubTime() {
        return pubTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getUpCount() {
        return upCount;
    }

    public String getTagIds() {
        return tagIds;
    }


    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIpRegion(String ipRegion) {
        this.ipRegion = ipRegion;
    }

    public void setUp(boolean up) {
        isUp = up;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    /***
     * 是否关闭评论
     *
     * @return boolean
     */
    public boolean needCloseComment() {
        // True for any nonzero isCloseComment, so values other than 1 also count as closed.
        return isCloseComment != 0;
    }

    public void setIsCloseComment(int isCloseComment) {
        this.isCloseComment = isCloseComment;
    }

    public int getIsCloseComment() {
        return isCloseComment;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public VideoResp getVideoResp() {
        return videoResp;
    }

    public void setVideoResp(VideoResp videoResp) {
        this.videoResp = videoResp;
    }

    public OwnerInfo getOwner() {
        return owner;
    }

    public void setOwner(OwnerInfo owner) {
        this.owner = owner;
    }

    public ImageInfo getCover() {
        return cover;
    }

    public void setCover(ImageInfo cover) {
        this.cover = cover;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public void setImages(List<ImageInfo> images) {
        // Replacing images discards the cached URL list so getImgList rebuilds it from the new
        // images instead of returning the old URLs.
        this.images = images;
        imgList = null;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getId() {
        return id;
    }
    //是否为官方精选数据
    public boolean isPlusFine() {
        // True only when assessment equals ASS_PLUS_FINE; other assessment values are not told
        // apart here.
        return assessment == ASS_PLUS_FINE;
    }
    //是否为释古数据
    public boolean isIxtaVia() {
        return feedType == FEED_TYPE_AI_EXPLAIN;
    }

    public int getAssessment() {
        return assessment;
    }

    public void setAssessment(int assessment) {
        this.assessment = assessment;
    }

    public PublishButtonBean getButtonView() {
        return buttonView;
    }

    public void setButtonView(PublishButtonBean buttonView) {
        this.buttonView = buttonView;
    }

    @Override
    public String toString() {
        // Lists a subset of fields for logging; topics, cover, media, audio and collection data
        // are left out, and isUp, upCount and commentCount are printed in quotes like strings.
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
}
