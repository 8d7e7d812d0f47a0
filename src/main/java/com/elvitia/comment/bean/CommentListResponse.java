/*
 * Parses one page of comments, each of which may carry its own children, and flattens the page
 * into BaseNode rows. A top-level comment builds its child list lazily from childrenComments in
 * getChildNode, which stamps each child with nodeLevel 1 and a parentComment back link.
 * getComments puts a CommentFooter after each top-level comment with replies and sets hasMoreData
 * when replyCount exceeds the children loaded. At deeper levels it links new replies to a given
 * parent and skips ids already in that parent's child list. hasNext, page and commentCount carry
 * the paging data.
 */
package com.elvitia.comment.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.velrelor.json.JsonInterface;
import com.elvitia.basecore.model.OwnerInfo;
import com.elvitia.basecore.model.TopicBean;

import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

/**
 * A page of tree-structured comments. getComments turns it into the flat BaseNode rows for one
 * level.
 */
public class CommentListResponse implements JsonInterface {
    /**
     * When null or empty, getComments returns an empty list, never null.
     */
    private List<Comment> comments;
    private boolean hasNext;
    private int page;
    /**
     * An Integer, so a missing count stays null rather than 0; callers that unbox it must check
     * for null first.
     */
    private Integer commentCount;

    /**
     * Builds a new list on each call but reuses and mutates the Comment objects: at level 0 it may
     * set hasMoreData and always replaces commentFooter, and at other levels it sets parentComment
     * and nodeLevel. For example, a level-0 comment with replyCount 5 and two childrenComments
     * yields the rows [comment, footer] with hasMoreData true; with replyCount 2 it yields the
     * same rows and leaves hasMoreData as it was.
     */
    public List<BaseNode> getComments(int nodeLevel, final Comment parentComment) {
        List<BaseNode> data = new ArrayList<>();
        if (!CollectionUtils.isEmpty(comments)) {
            for (Comment comment : comments) {
                // At child levels a null parentComment drops every comment, and an id already
                // present among the parent's children is skipped, so such a reply is not added
                // twice.
                if (nodeLevel != 0) {
                    if (parentComment != null && !parentComment.hasSameLocalComment(comment.getCommentId())) {
                        // Only accepted comments get the back link and the level; skipped ones
                        // keep whatever they had.
                        comment.parentComment = parentComment;
                        comment.setNodeLevel(nodeLevel);
                        data.add(comment);
                    }
                } else {
                    data.add(comment);
                    // A missing replyCount counts as no replies.
                    if (comment.getReplyCount() != null && comment.getReplyCount() > 0) {
                        // getChildNode builds the child list on first use, so this size counts the
                        // childrenComments plus anything added to that list since; hasMoreData is
                        // only ever set to true here, never cleared.
                        if(comment.getReplyCount() > comment.getChildNode().size()){
                            comment.hasMoreData = true;
                        }
                        // Each call makes a fresh footer that replaces any earlier one; the footer
                        // row follows its comment directly, so a comment with replies takes two
                        // rows.
                        comment.commentFooter = new CommentFooter(comment);
                        data.add(comment.commentFooter);
                    }
                }
            }
        }
        return data;
    }

    public Integer getCommentCount() {
        return commentCount;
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

    /**
     * A comment that is also an expandable tree node; its children come from getChildNode, and
     * parentComment points back up one level.
     */
    public static class Comment extends BaseExpandNode implements JsonInterface {
        private String area;
        private User askUser;
        private List<Comment> childrenComments;
        private String commentId;
        private Integer commentType;
        private String content;
        private User currentUser;
        private String ipRegion;
        private boolean needHighLightAnim;
        /**
         * Cache for getChildNode: null until the first call, then the same list for the life of
         * the object.
         */
        private LinkedList allNode;
        private int nodeLevel;
        private int optionOrder;
        private String parentId;
        private List<Pictures> pictures;
        private String releaseTime;
        private Integer replyCount;
        private String threadId;
        private Integer threadType;
        private String title;
        private List<TopicBean> topics;
        private Integer upCount;
        private Integer upFlag;
        private String useAiStr;

        /**
         * Transient, so Java serialization and Gson's default settings skip the back link and the
         * footer, and both must be set again after a round trip.
         */
        public transient Comment parentComment;
        public transient CommentFooter commentFooter;
        /**
         * Set by getComments when replyCount exceeds the loaded children; isLoadingData and page
         * are neither read nor written in this class.
         */
        public boolean hasMoreData;
        public boolean isLoadingData;
        public int page;
        public boolean isLocalComment;

        /**
         * Returns false when there are no children or the id is null or empty. Otherwise it
         * returns true as soon as any Comment child has an equal id, ignoring non-Comment nodes.
         * Calling getChildNode here may build the child list as a side effect.
         */
        private boolean hasSameLocalComment(String commentId) {
            if (CollectionUtils.isEmpty(getChildNode()) || TextUtils.isEmpty(commentId)) {
                return false;
            }
            for (BaseNode node : getChildNode()) {
                if (node instanceof Comment && TextUtils.equals(((Comment) node).getCommentId(), commentId)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Built once, so later changes to childrenComments are not reflected, but items added to
         * the returned list persist and count in hasSameLocalComment and in the size check in
         * getComments.
         */
        @Override
        public List<BaseNode> getChildNode() {
            if (allNode == null) {
                allNode = new LinkedList<>();
                if (!CollectionUtils.isEmpty(childrenComments)) {
                    for (Comment comment : childrenComments) {
                        // Children always get level 1 here, whatever their depth in the data, and
                        // point back to this comment.
                        comment.setNodeLevel(1);
                        comment.parentComment = this;
                        allNode.add(comment);
                    }
                }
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

        public String getIpRegion() {
            return ipRegion;
        }

        public int getNodeLevel() {
            return nodeLevel;
        }

        public int getOptionOrder() {
            return optionOrder;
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

        public List<TopicBean> getTopics() {
            return topics;
        }

        public Integer getUpCount() {
            return upCount;
        }

        public Integer getUpFlag() {
            return upFlag;
        }

        public String getUseAiStr() {
            return useAiStr;
        }

        /**
         * A missing upFlag counts as not liked. The value 1 means liked.
         */
        public boolean isLiked() {
            return upFlag != null && upFlag == 1;
        }

        public boolean isNeedHighLightAnim() {
            return needHighLightAnim;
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

        public void setCurrentUser(User currentUser) {
            this.currentUser = currentUser;
        }

        public void setIpRegion(String ipRegion) {
            this.ipRegion = ipRegion;
        }

        public void setNeedHighLightAnim(boolean needHighLightAnim) {
            this.needHighLightAnim = needHighLightAnim;
        }

        public void setNodeLevel(int nodeLevel) {
            this.nodeLevel = nodeLevel;
        }

        public void setOptionOrder(int optionOrder) {
            this.optionOrder = optionOrder;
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

        public void setTopics(List<TopicBean> topics) {
            this.topics = topics;
        }

        public void setUpCount(Integer upCount) {
            this.upCount = upCount;
        }

        public void setUpFlag(Integer upFlag) {
            this.upFlag = upFlag;
        }

        public void setUseAiStr(String useAiStr) {
            this.useAiStr = useAiStr;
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

        public static class User extends OwnerInfo {
            private String nickName;
            private int optionOrder;
            private List<String> userTags;

            public String getNickName() {
                return nickName;
            }

            /**
             * Routes the inherited getNickname to this class's nickName field, so code that reads
             * an OwnerInfo gets the name parsed here.
             */
            @Override
            public String getNickname() {
                return getNickName();
            }

            public int getOptionOrder() {
                return optionOrder;
            }

            public List<String> getUserTags() {
                return userTags;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setOptionOrder(int optionOrder) {
                this.optionOrder = optionOrder;
            }

            public void setUserTags(List<String> userTags) {
                this.userTags = userTags;
            }
        }
    }

    /**
     * A leaf node: getChildNode returns null, so it has no children to expand.
     */
    public static class CommentBadBtn extends BaseExpandNode implements JsonInterface {

        @Nullable
        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }
    }

    /**
     * A leaf row that getComments places after a top-level comment; mComment is that comment, and
     * the same footer is kept in the comment's commentFooter field.
     */
    public static class CommentFooter extends BaseNode implements JsonInterface {
        public final Comment mComment;

        public CommentFooter(Comment comment) {
            mComment = comment;
        }

        @Nullable
        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }
    }
}
