/*
 * Holds a parsed story detail: id, share info, title, foreword, comment count, up count and isUp
 * flag, and an ordered list of paragraphs. Each paragraph carries text or media fields plus a type
 * string that getViewType turns into a list view type.
 */
package com.elvitia.main_forum.story;

import com.velrelor.entity.JsonEntity;
import com.velrelor.json.JsonInterface;
import com.elvitia.basecore.model.ShareBean;

import java.util.List;

/**
 * 文物故事详情返回的数据类
 * com.elvitia.main_forum.story.AntiqueStoryDetailData
 */
public class AntiqueStoryDetailData extends JsonEntity {

    private String id;
    private ShareBean shareInfo;
    private String title;
    private String foreword;
    private int commentCount;
    private boolean isUp;
    private int upCount;
    private List<ParagraphDTO> paragraph;

    public int getCommentCount() {
        return commentCount;
    }

    public String getForeword() {
        return foreword;
    }

    public String getId() {
        return id;
    }

    public List<ParagraphDTO> getParagraph() {
        return paragraph;
    }

    public ShareBean getShareInfo() {
        return shareInfo;
    }

    public String getTitle() {
        return title;
    }

    public int getUpCount() {
        return upCount;
    }

    public boolean isUp() {
        return isUp;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setForeword(String foreword) {
        this.foreword = foreword;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParagraph(List<ParagraphDTO> paragraph) {
        this.paragraph = paragraph;
    }

    public void setShareInfo(ShareBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUp(boolean up) {
        isUp = up;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }


    /**
     * One block of the story body, parsed from the paragraph array. getViewType is its only member
     * that computes a value instead of returning a stored one.
     */
    public static class ParagraphDTO implements JsonInterface {

        private String id;
        private String title;
        private String content;
        private String url;
        private String type;
        private int width;
        private int height;
        private int index;
        private String fileId;

        public String getContent() {
            return content;
        }

        public String getFileId() {
            return fileId;
        }

        public int getHeight() {
            return height;
        }

        public String getId() {
            return id;
        }

        public int getIndex() {
            return index;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Maps type to a view type: image → 4, title → 2, text → 3, collection → 5, and any other
         * string → 1, so "video" gives 1. The match is exact and case-sensitive, so "Image" also
         * gives 1. type must be set before this is called, because a switch on a null String
         * throws NullPointerException.
         */
        public int getViewType() {
            switch (type) {
                // Although default is listed first, it runs only when no case matches; its break
                // falls through to return 1.
                default:
                    break;
                case "image":
                    return 4;
                case "title":
                    return 2;
                case "text":
                    return 3;
                case "collection":
                    return 5;
            }
            return 1;
        }

        public int getWidth() {
            return width;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
