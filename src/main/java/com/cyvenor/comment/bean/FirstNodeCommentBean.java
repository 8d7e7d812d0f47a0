/*
 * Holds a page of comments: commentCount and a list of nested Comment objects. getComments returns
 * the stored list itself; for any level other than 0, it first stamps each comment with that level
 * and the given parent. Comment.getChildNode hands out one lazily created, initially empty
 * LinkedList that callers fill in. Compared with CommentListResponse.Comment, pictures here carry
 * a ratio instead of width and height, and User stands alone rather than extending OwnerInfo.
 */
package com.cyvenor.comment.bean;

import com.cyvenor.json.JsonInterface;

import java.util.LinkedList;
import java.util.List;

import l.c.a.b.a.q.e.a_2;
import l.c.a.b.a.q.e.b_2;
import l.g.b.n.i_2;

public class FirstNodeCommentBean implements JsonInterface {
    private Integer commentCount;
    private List<Comment> comments;

    public Integer getCommentCount() {
        return commentCount;
    }

    /**
     * No copy is made: the caller gets the same list object. When level is not 0, every element's
     * parentComment and nodeLevel are overwritten, even if parentComment is null. At level 0 the
     * comments come back untouched, and a never-set list is returned as null.
     */
    public List<Comment> getComments(int level, Comment parentComment) {
        if (!i_2.a(comments) && level != 0) {
            for (Comment comment : comments) {
                comment.parentComment = parentComment;
                comment.setNodeLevel(level);
            }
        }
        return comments;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public static class Comment extends a_2 implements JsonInterface {

        /**
         * Created empty on the first getChildNode call and returned on every later call, so nodes
         * a caller adds persist across calls.
         */
        private LinkedList allNode;

        private String area;
        private User askUser;
        private List<Comment> childComments;
        private String commentId;
        private Integer commentType;
        private String content;
        private User currentUser;
        private String ip;
        /**
         * Defaults to 0 and changes only through setNodeLevel, which getComments calls for
         * non-zero levels.
         */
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

        //处理多级评论展开时与本地合并相关的参数
        public transient Comment parentComment;
        public boolean isLoadingData;

        public String getArea() {
            return area;
        }

        public User getAskUser() {
            return askUser;
        }

        /**
         * Unlike CommentListResponse.Comment, this does not seed the list from childComments; the
         * list starts empty and holds only what callers add.
         */
        @Override
        public List<b_2> getChildNode() {
            if (allNode == null) {
                allNode = new LinkedList<b_2>();
            }
            return allNode;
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

        public static class Pictures implements JsonInterface {
            /**
             * ratio is a boxed Double and may be null, so check it before unboxing it for layout
             * math.
             */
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
         * Standalone user record with avatar and uid. It does not extend OwnerInfo, so it cannot
         * be passed where an OwnerInfo is expected.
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
