/*
 * Holds the data of one story paragraph: text, cover image, jump link, collection item details,
 * author and publication fields, comment count and flags. These are exposed through plain getters
 * and setters. Two methods compute answers instead of returning a field: getViewType turns the
 * type string into one of the StoryDetailAdapter row constants, which that adapter uses to pick a
 * row layout, and is3D tests one bit of hasFileTags. The class implements JsonInterface and has no
 * shared state and no required call order.
 */
package com.elvitia.main_forum.story;

import com.velrelor.json.JsonInterface;
import com.elvitia.basecore.model.OwnerInfo;
import com.elvitia.basecore.ui.feed.RelaAntiqueRecommend;

import java.util.List;

public class ParagraphDTO implements JsonInterface {
    /**
     * Bit mask inside hasFileTags that marks a 3D file; no other bit of that field is read in this
     * class.
     */
    public static final int FILE_TYPE_3D = 0x1;
    private String id;
    private String content;
    private String coverUrl;
    private String title;
    private String jumpUrl;
    private String bgColor;
    private String desc;
    private String collectName;
    private String period;
    private String museumName;
    private List<RelaAntiqueRecommend> relaFeedListResp;
    private int index;
    private String url;
    private String reprintStr;
    private String authorStatementStr;
    private int width;
    private OwnerInfo owner;
    private String fileId;
    private String pubTime;
    private int followStatus;
    /**
     * Read as a bit field, not as a count or boolean; is3D looks only at the FILE_TYPE_3D bit.
     */
    private int hasFileTags;
    private int commentCount;
    /**
     * Paragraph kind that getViewType maps to a row constant; it must be non-null before
     * getViewType is called.
     */
    private String type;
    private int height;
    private boolean isReport;
    private boolean hasAnim;

    /**
     * 获取当前段落的类型
     * @return 返回类型
     */
    public int getViewType() {
        // Switching on a String throws NullPointerException when type is null. The mapping crosses
        // names: "title" becomes VIEW_TYPE_TEXT_TITLE while "foreword" becomes VIEW_TYPE_TITLE.
        switch (type) {
            case "title":
                return StoryDetailAdapter.VIEW_TYPE_TEXT_TITLE;
            case "image":
                return StoryDetailAdapter.VIEW_TYPE_IMG;
            case "collection":
                return StoryDetailAdapter.VIEW_TYPE_ANTIQUE;
            case "text":
                return StoryDetailAdapter.VIEW_TYPE_TEXT;
            case "foreword":
                return StoryDetailAdapter.VIEW_TYPE_TITLE;
        }
        // Any unmatched type, for example "video", falls through to the footer row, so the adapter
        // only ever receives one of its six constants.
        return StoryDetailAdapter.VIEW_TYPE_FOOTER;
    }

    public int getWidth() {
        return width;
    }

    public OwnerInfo getOwner() {
        return owner;
    }

    public List<RelaAntiqueRecommend> getRelaFeedListResp() {
        return relaFeedListResp;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getUrl() {
        return url;
    }

    public String getReprintStr() {
        return reprintStr;
    }

    public String getAuthorStatementStr() {
        return authorStatementStr;
    }

    public String getTitle() {
        return title;
    }

    public String getFileId() {
        return fileId;
    }

    public String getPubTime() {
        return pubTime;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getDesc() {
        return desc;
    }

    public String getCollectName() {
        return collectName;
    }

    public String getPeriod() {
        return period;
    }

    public String getMuseumName() {
        return museumName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCollectName(String collectName) {
        this.collectName = collectName;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setMuseumName(String museumName) {
        this.museumName = museumName;
    }

    public void setOwner(OwnerInfo owner) {
        this.owner = owner;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public boolean isHasAnim() {
        return hasAnim;
    }

    public void setHasAnim(boolean hasAnim) {
        this.hasAnim = hasAnim;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getType() {
        return type;
    }

    public int getHeight() {
        return height;
    }

    public int getHasFileTags() {
        return hasFileTags;
    }

    public boolean is3D() {
        // Masks out every bit except FILE_TYPE_3D: hasFileTags 3 (binary 11) gives 1 and returns
        // true, while 2 (binary 10) gives 0 and returns false.
        return (getHasFileTags() & FILE_TYPE_3D) == FILE_TYPE_3D;
    }

    public boolean isReport() {
        return isReport;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setReprintStr(String reprintStr) {
        this.reprintStr = reprintStr;
    }

    public void setAuthorStatementStr(String authorStatementStr) {
        this.authorStatementStr = authorStatementStr;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHasFileTags(int hasFileTags) {
        this.hasFileTags = hasFileTags;
    }

    public void setRelaFeedListResp(List<RelaAntiqueRecommend> relaFeedListResp) {
        this.relaFeedListResp = relaFeedListResp;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setReport(boolean report) {
        isReport = report;
    }

}
