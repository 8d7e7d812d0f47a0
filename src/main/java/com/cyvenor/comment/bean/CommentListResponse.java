/*
 * Turns a page of comments into a flat list of b_2 items, using nested Comment objects that build
 * their child list on demand. For top-level comments, getComments appends each comment and, when
 * it has replies, a CommentFooter that points back to it. For deeper levels, it links each comment
 * to a parent and drops any the parent already holds. Comment.getChildNode builds and caches
 * allNode from childrenComments on its first call, marking each child as level 1 with the calling
 * comment as parent. parentComment and commentFooter are transient links set at run time.
 */
package com.cyvenor.comment.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cyvenor.basecore.model.OwnerInfo;
import com.cyvenor.json.JsonInterface;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import l.c.a.b.a.q.e.a_2;
import l.c.a.b.a.q.e.b_2;
import l.g.b.n.i_2;

public class CommentListResponse implements JsonInterface {

    private boolean hasNext;
    private int page;
    private Integer commentCount;
    private List<Comment> comments;

    public Integer getCommentCount() {
        return commentCount;
    }

    /**
     * Always builds a new list, which is empty when i_2.a(comments) holds. Example at level 0: a
     * comment with replyCount 5 and two childrenComments yields [comment, footer] and sets
     * hasMoreData, since 5 > 2. With replyCount 2 the footer is still added but hasMoreData is
     * left as it was. With replyCount null or 0, only the comment is added.
     */
    public List<b_2> getComments(int level, Comment parentComment) {
        List<b_2> list = new ArrayList<>();
        if (i_2.a(comments)) {
            return list;
        }
        //一级评论单独处理
        if (level == 0) {
            for (Comment comment : comments) {
                list.add(comment);
                //判断是否需要添加footer
                if (comment.getReplyCount() != null && comment.getReplyCount() > 0) {
                    if (comment.getReplyCount() > comment.getChildNode().size()) {
                        // hasMoreData is only ever set to true here and never cleared, so a reused
                        // Comment keeps an earlier true.
                        comment.hasMoreData = true;
                    }
                    //加载更多
                    comment.commentFooter = new CommentFooter(comment);
                    list.add(comment.commentFooter);
                }
            }
        } else {
            //非一级评论：需要有父评论，并过滤父评论下已有的本地评论
            for (Comment comment : comments) {
                // A null parentComment skips every comment, so a non-zero level with no parent
                // returns an empty list. Duplicates are matched by commentId against the parent's
                // current child nodes: if a child with id "42" is already present, an incoming
                // "42" is dropped.
                if (parentComment == null || parentComment.hasSameLocalComment(comment.getCommentId())) {
                    continue;
                }
                // Accepted comments are not added to parentComment's child nodes here. As a
                // result, two comments with the same id in one response are both kept, and the
                // level passed in overwrites any earlier nodeLevel on these objects.
                comment.parentComment = parentComment;
                comment.setNodeLevel(level);
                list.add(comment);
            }
        }

        return list;
    }

    public int getPage() {
        return page;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public static class Comment extends a_2 implements JsonInterface {

        /**
         * Cache for getChildNode, null until the first call. After that call, later changes to
         * childrenComments are not reflected in it.
         */
        private LinkedList allNode;

        private String area;
        private User askUser;
        private List<Comment> childrenComments;
        private String commentId;

        private Integer commentType;
        private String content;
        private User currentUser;

        private String ipRegion;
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

        //如果一级评论显示footer
        public transient CommentFooter commentFooter;
        //处理多级评论展开时与本地合并相关的参数
        public transient Comment parentComment;
        public boolean isLoadingData;
        public boolean isLocalComment;
        public boolean hasMoreData;
        //加载页数
        public int page;

        /**
         * Returns false when the child list satisfies i_2.a or commentId is empty. Otherwise it
         * compares commentId with each child that is a Comment using TextUtils.equals, which also
         * treats two nulls as equal, and skips children of any other type.
         */
        private boolean hasSameLocalComment(String commentId) {
            if (i_2.a(getChildNode()) || TextUtils.isEmpty(commentId)) {
                return false;
            }
            for (b_2 node : getChildNode()) {
                if (node instanceof Comment) {
                    Comment comment = (Comment) node;
                    if (TextUtils.equals(comment.getCommentId(), commentId)) {
                        return true;
                    }
                }
            }
            return false;
        }

        public String getArea() {
            return area;
        }

        public User getAskUser() {
            return askUser;
        }

        /**
         * Returns the same LinkedList on every call, so nodes that callers add stay in place for
         * later calls.
         */
        @Override
        public List<b_2> getChildNode() {
            if (allNode == null) {
                allNode = new LinkedList<b_2>();
                if (!i_2.a(childrenComments)) {
                    for (Comment childComment : childrenComments) {
                        childComment.setNodeLevel(1);
                        childComment.parentComment = this;
                        allNode.add(childComment);
                    }
                }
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

        public String getIpRegion() {
            return ipRegion;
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

        /**
         * Only upFlag equal to 1 counts as liked. A null upFlag returns false without being
         * unboxed.
         */
        public boolean isLiked() {
            return upFlag != null && upFlag == 1;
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

        public void setIpRegion(String ipRegion) {
            this.ipRegion = ipRegion;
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
            private int h;
            private String url;
            private int w;

            public int getH() {
                return h;
            }

            public String getUrl() {
                return url;
            }

            public int getW() {
                return w;
            }

            public void setH(int h) {
                this.h = h;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setW(int w) {
                this.w = w;
            }
        }

        /**
         * Overrides getNickname from OwnerInfo so that it returns the nickName field declared in
         * this class.
         */
        public static class User extends OwnerInfo {
            private String nickName;
            private List<String> userTags;

            public String getNickName() {
                return nickName;
            }

            @Override
            public String getNickname() {
                return getNickName();
            }

            public List<String> getUserTags() {
                return userTags;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setUserTags(List<String> userTags) {
                this.userTags = userTags;
            }
        }

    }

    /**
     * List item placed directly after a top-level comment that has replies. mComment points back
     * to that comment, and getChildNode returns null.
     */
    public static class CommentFooter extends b_2 implements JsonInterface {
        public final Comment mComment;

        public CommentFooter(Comment mComment) {
            this.mComment = mComment;
        }

        @Nullable
        @Override
        public List<b_2> getChildNode() {
            return null;
        }
    }

}
