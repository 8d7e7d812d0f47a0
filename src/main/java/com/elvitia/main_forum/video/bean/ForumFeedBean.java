/*
 * Holds one forum post, either video or image-and-text, as a FeedItem subclass with plain fields
 * for the post, its author, images and topics, plus a few values derived from them. getFormatTime
 * turns a publish timestamp into a display string. getImgList builds a list of URL strings from
 * images on first read and caches it, and setImages drops that cache so the next read rebuilds it.
 * getVideoId gives an empty string when no video resource is set, and layers that test the id for
 * emptiness treat such an item as having no video.
 */
package com.elvitia.main_forum.video.bean;

import com.velrelor.json.JsonInterface;
import com.elvitia.basecore.model.ImageInfo;
import com.elvitia.basecore.model.OwnerInfo;
import com.elvitia.basecore.model.TopicBean;
import com.elvitia.basecore.model.VideoResp;
import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.feedbase.video.bean.FeedItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.common.TimeUtils2;

/**
 * 帖子数据：视频帖和图文帖
 */
public class ForumFeedBean extends FeedItem {

	private static final String FORMAT_YMD = "yyyy-MM-dd";
	private static final String FORMAT_MD = "MM-dd";

	public static final int TYPE_WORD = 1;
	public static final int TYPE_IMAGE = 2;
	/**
	 * 加精标注
	 */
	public static final int ASS_PLUS_FINE = 3;

	/**
	 * 上传中
	 */
	public static final int STATUS_AUDITING = 0;
	/**
	 * 上传成功
	 */
	public static final int STATUS_AUDITING_PASS = 1;

	/**
	 * 格式化发表时间：跨年显示 yyyy-MM-dd，同年显示相对时间或 MM-dd
	 */
	public static String getFormatTime(long timeStamp) {
		// Both years come from Calendar in the default time zone, so the branch depends on the
		// calendar year, not on elapsed time: a post made minutes before a new year and viewed
		// minutes after it gets the full yyyy-MM-dd date.
		long nowCurrentTime = TimeUtils2.now();
		boolean isYear = false;
		Calendar nowCal = Calendar.getInstance();
		nowCal.setTime(new Date(nowCurrentTime));
		Calendar oldCal = Calendar.getInstance();
		oldCal.setTime(new Date(timeStamp));
		if (nowCal.get(Calendar.YEAR) == oldCal.get(Calendar.YEAR))
			isYear = true;
		if (!isYear) {
			// 两个日期的年不同，显示为 yyyy-MM-dd 格式
			return TimeUtils2.formatDate(timeStamp, FORMAT_YMD);
		} else {
			// Minutes are rounded up and floored at zero: 90 seconds ago gives 1.5, ceil 2, so
			// "2分钟前". A timestamp in the future gives a negative value and shows "0分钟前".
			float min = (TimeUtils2.now() -  timeStamp) / 60000f;
			int value = Math.max(0, (int) Math.ceil(min));
			if (value < 60) {
				return value + "分钟前";
			} else if (value < 60 * 24) {
				return value / 60 + "小时前";
			}
			// A post a day or more old within the same year shows only month and day.
			return TimeUtils2.formatDate(timeStamp, FORMAT_MD);
		}
	}


	public static final class ActivityHotLogsJump implements JsonInterface{
		private static final long serialVersionUID = -9044693532848364565L;

		public String name;
		public String jumpUrl;
	}
	public ActivityHotLogsJump activityHotLogsJump;
	private int feedType;
	/**
	 * 0 上传中(审核中)  1成功（审核通过），2上传失败（审核失败）
	 */
	private int status = STATUS_AUDITING_PASS; // 默认为  1成功
	public String getActivityId() {
		return activityId;
	}
	private String activityId;

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
	public void setFeedType(int feedType) {
		this.feedType = feedType;
	}
	/**
	 * True only when assessment equals 3, the value of ASS_PLUS_FINE; any other value means not
	 * featured.
	 */
	public boolean isPlusFine(){
		return assessment == 3;
	}
	/**
	 * 控制加精的属性，3.加精
	 */
	private int assessment;

	public int getAssessment() {
		return assessment;
	}

	public void setAssessment(int assessment) {
		this.assessment = assessment;
	}

	/**
	 * 视频资源
	 */
	private VideoResp videoResp;

	/**
	 * 图片地址列表，由 images 生成
	 */
	private ArrayList<String> imgList;

	/**
	 * 是否需要删除的标志
	 */
	private boolean needDeleted;

	/**
	 * 话题列表
	 */
	private List<TopicBean> topics;

	public List<TopicBean> getTopics() {
		return topics;
	}

	public void setTopics(List<TopicBean> topics) {
		this.topics = topics;
	}
	/**
	 * 帖 ID
	 */
	private String id;
	/**
	 * 标题
	 */
	private String title;
	/**
	 * 内容
	 */
	private String content;

	/**
	 * Any nonzero isCloseComment closes comments, not only 1; the default 0 leaves them open.
	 */
	public boolean needCloseComment() {
		return this.isCloseComment != 0;
	}

	public void setIsCloseComment(int isCloseComment) {
		this.isCloseComment = isCloseComment;
	}

	/**
	 * 是否需要关闭评论
	 */
	private int isCloseComment = 0;

	/**
	 * 发表时间
	 */
	private String pubTime;
	/**
	 * 发表用户的地域信息
	 */
	private String ipRegion;
	/**
	 * 是否置顶
	 */
	private boolean isTop;
	/**
	 * 作者信息
	 */
	private OwnerInfo owner;
	/**
	 * 图片列表
	 */
	private List<ImageInfo> images;
	/**
	 * AI 参数
	 */
	private String useAIStr;
	/**
	 * 发表时间戳
	 */
	private long pubTimestamp;

	public VideoResp getVideoResp() {
		return videoResp;
	}

	public void setVideoResp(VideoResp videoResp) {
		this.videoResp = videoResp;
	}

	public void setImgList(ArrayList<String> imgList) {
		this.imgList = imgList;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public boolean isNeedDeleted() {
		return needDeleted;
	}

	public void setNeedDeleted(boolean needDeleted) {
		this.needDeleted = needDeleted;
	}

	/**
	 * 返回图片地址列表
	 */
	public ArrayList<String> getImgList() {
		// The list is built once from images and then cached. When images is null, whatever was
		// set through setImgList is returned as is, possibly null. Each ImageInfo adds its URL in
		// order, so the list matches images one to one.
		if (imgList == null && getImages() != null) {
			imgList = new ArrayList<String>();
			List<ImageInfo> images = getImages();
			for (ImageInfo image : images) {
				imgList.add(image.getUrl());
			}

		}
		return imgList;
	}

	public String getSmartCommentCount(){
		// A zero or negative count shows the plain label instead of a number; positive counts go
		// through LikeView.formatCount.
		if(getCommentCount() <= 0){
			return "评论";
		}else{
			return LikeView.formatCount(getCommentCount());
		}
	}

	public int getIsCloseComment() {
		return isCloseComment;
	}

	public int getFeedType() {
		return feedType;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getPubTime() {
		return pubTime;
	}

	public String getIpRegion() {
		return ipRegion;
	}

	public boolean isTop() {
		return isTop;
	}

	public OwnerInfo getOwner() {
		return owner;
	}

	public String getNickName() {
		// The author name and avatar getters return null when no owner is set, instead of failing.
		return owner == null ? null : owner.getNickname();
	}

	public List<ImageInfo> getImages() {
		return images;
	}

	public String getAvatar() {
		return owner == null ? null : owner.getAvatar();
	}

	public void setIpRegion(String ipRegion) {
		this.ipRegion = ipRegion;
	}

	public void setPubTime(String pubTime) {
		this.pubTime = pubTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTop(boolean top) {
		isTop = top;
	}

	public void setOwner(OwnerInfo owner) {
		this.owner = owner;
	}

	public void setImages(List<ImageInfo> images) {
		this.images = images;
		// Clearing the cached URL list makes the next getImgList rebuild it from the new images; a
		// list that was never built needs no reset.
		if (imgList != null) setImgList(null); // force update
	}


	@Override
	public String toString() {
		return "ForumImgBean{" +
				"feedType=" + feedType +
				", id='" + id + '\'' +
				", ipRegion='" + ipRegion + '\'' +
				", pubTime='" + pubTime + '\'' +
				", status=" + status +
				", title='" + title + '\'' +
				", content='" + content + '\'' +
				", owner=" + owner +
				", images=" + images +
				'}';
	}

	public String getIpAddress(){
		// Joins the preformatted publish time string and the region with one space so they display
		// together.
		return this.getPubTime() + " " + this.getIpRegion();
	}


	public String getUseAIStr() {
		return useAIStr;
	}

	public void setUseAIStr(String useAIStr) {
		this.useAIStr = useAIStr;
	}

	@Override
	public String getVideoId() {
		// Returns an empty string rather than null when there is no video resource, so callers can
		// test the id with an emptiness check.
		return getVideoResp() == null ? "" : getVideoResp().getVideoId();
	}

	public long getPubTimestamp() {
		return pubTimestamp;
	}

	public void setPubTimestamp(long pubTimestamp) {
		this.pubTimestamp = pubTimestamp;
	}
}
