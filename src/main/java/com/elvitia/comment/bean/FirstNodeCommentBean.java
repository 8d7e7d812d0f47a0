/*
 * Parses a list of comments with a count. For child levels it stamps each parsed comment with its
 * level and parent before handing back the same list. Each Comment is an expandable node whose
 * child list starts empty and holds only what is added to it, and parentComment links a reply to
 * the comment above it. Unlike CommentListResponse, it keeps no paging fields and does no
 * duplicate check.
 */
package com.elvitia.comment.bean;

import com.velrelor.json.JsonInterface;

import app.util.CollectionUtils;

import java.util.LinkedList;
import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

/**
 * Simpler counterpart of CommentListResponse. getComments returns Comment objects rather than
 * BaseNode rows and adds no footers.
 */
public class FirstNodeCommentBean implements JsonInterface {
    /**
     * May be null, in which case getComments returns null instead of an empty list.
     */
    private List<Comment> comments;
    private Integer commentCount;

    /**
     * Mutates the parsed objects in place and returns the field itself, not a copy, so changes to
     * the result change this bean. For example, nodeLevel 2 with parent P sets each comment's
     * level to 2 and its parent to P, while nodeLevel 0 returns the comments unchanged.
     */
    public List<Comment> getComments(int nodeLevel, final Comment parentComment) {
        if (!CollectionUtils.isEmpty(comments)) {
            // Level 0 leaves parentComment and nodeLevel as parsed; at other levels even a null
            // parentComment is written onto every comment.
            if (nodeLevel != 0) {
                for (Comment comment : comments) {
                    comment.parentComment = parentComment;
                    comment.setNodeLevel(nodeLevel);
                }
            }
        }
        return comments;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    /**
     * Same node shape as CommentListResponse.Comment, but with ip in place of ipRegion, a Pictures
     * type sized by ratio, and no footer, paging or local-comment state.
     */
    public static class Comment extends BaseExpandNode implements JsonInterface {
        private String area;
        private User askUser;
        private String commentId;
        private Integer commentType;
        private String content;
        private User currentUser;
        private String ip;
        /**
         * Raw LinkedList created on the first getChildNode call; the list returned is this same
         * object, so additions to it persist.
         */
        private LinkedList allNode;
        private int nodeLevel;
        private String parentId;
        private List<Pictures> pictures;
        private String releaseTime;
        private Integer replyCount;
        private String threadId;
        private Integer threadType;
        private String title;
        private Integer upCount;
        private Integer upFlag;
        private List<Comment> childComments;

        /**
         * Transient, so Java serialization and Gson's default settings skip the link to the
         * parent; getComments sets it for child levels.
         */
        public transient Comment parentComment;
        public boolean isLoadingData; //是否是加载更多

        /**
         * Returns an empty list rather than null the first time, then the same list on every call.
         */
        @Override
        public List<BaseNode> getChildNode() {
            if (allNode == null) {
                allNode = new LinkedList();
            }
            return allNode;
        }

        public String getArea() {
            return area;
        }

        public User getAskUser() {
            return askUser;
        }

        public String getCommentId() {
            return commentId;
        }

        public Integer getCommentType() {
            return commentType;
        }

        public String getContent() {
            return content;
        }

        public User getCurrentUser() {
            return currentUser;
        }

        public String getIp() {
            return ip;
        }

        public int getNodeLevel() {
            return nodeLevel;
        }

        public String getParentId() {
            return parentId;
        }

        public List<Pictures> getPictures() {
            return pictures;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public Integer getReplyCount() {
            return replyCount;
        }

        public String getThreadId() {
            return threadId;
        }

        public Integer getThreadType() {
            return threadType;
        }

        public String getTitle() {
            return title;
        }

        public Integer getUpCount() {
            return upCount;
        }

        public Integer getUpFlag() {
            return upFlag;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public void setCommentType(Integer commentType) {
            this.commentType = commentType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setNodeLevel(int nodeLevel) {
            this.nodeLevel = nodeLevel;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setPictures(List<Pictures> pictures) {
            this.pictures = pictures;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setReplyCount(Integer replyCount) {
            this.replyCount = replyCount;
        }

        public void setThreadId(String threadId) {
            this.threadId = threadId;
        }

        public void setThreadType(Integer threadType) {
            this.threadType = threadType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpCount(Integer upCount) {
            this.upCount = upCount;
        }

        public void setUpFlag(Integer upFlag) {
            this.upFlag = upFlag;
        }

        /**
         * Describes a picture by URL and a single Double ratio rather than width and height; ratio
         * stays null when the data omits it.
         */
        public static class Pictures implements JsonInterface {
            private Double ratio;
            private String url;

            public Double getRatio() {
                return ratio;
            }

            public String getUrl() {
                return url;
            }

            public void setRatio(Double ratio) {
                this.ratio = ratio;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * A standalone user type with avatar, uid and tags; unlike
         * CommentListResponse.Comment.User it does not extend OwnerInfo.
         */
        public static class User implements JsonInterface {
            private String avatar;
            private String nickName;
            private String uid;
            private List<String> userTags;

            public String getAvatar() {
                return avatar;
            }

            public String getNickName() {
                return nickName;
            }

            public String getUid() {
                return uid;
            }

            public List<String> getUserTags() {
                return userTags;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setUserTags(List<String> userTags) {
                this.userTags = userTags;
            }
        }
    }
}
