/*
 * Models a JSON comment-list response. Data carries paging fields and two comment lists, and each
 * Comment holds its author, content, media, vote and reply data plus client-side display state.
 * Comment lets callers test flags in three ways: isHot and isTop scan the label list, and
 * isAuthorReply reads a private int. Nested Image falls back between its two URLs, so a caller
 * gets the other one when the requested one is empty. Fields marked transient hold list-view state
 * that Java serialization leaves out.
 */
package com.cyvenor.comment.bean;

import android.text.TextUtils;

import com.rallerel.imgo.entity.JsonEntity;
import com.cyvenor.basecore.model.ShareBean;
import com.cyvenor.json.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * 获得评论列表
 */
public class CommentEntity extends JsonEntity {

    /**
     * sourceType
     */
    public static final String SOURCE_TYPE_COLUM = "1";
    /**
     * Source types are strings, so compare them with equals against Comment.sourceType rather than
     * as numbers.
     */
    public static final String SOURCE_TYPE_COMMENT = "2";
    public static final String SOURCE_TYPE_VOTE = "4";


    private static final long serialVersionUID = -7221390837402931330L;

    public Data data;

    /**
     * Holds commentList (with page and pageSize) and list (with hasNext and cursor) side by side.
     * Neither list is initialized here, so each stays null unless it is set.
     */
    public static class Data implements JsonInterface {
        private static final long serialVersionUID = 4733419390394655757L;
        public int commentCount;
        public int page;
        public int pageSize;
        public List<Comment> commentList;

        /**
         * hasNext is an int flag rather than a boolean, so test it against a number.
         */
        public int hasNext;
        public long cursor;
        public List<Comment> list;

        /**
         * 单个评论对象
         */
        public static class Comment implements JsonInterface, Serializable {

            private static final long serialVersionUID = -8256878889509585272L;

            public final static class ExtendData implements JsonInterface {
                private static final long serialVersionUID = -5960691267364445570L;

                public String clipId;
                public String videoId;

                /**
                 * The no-argument constructor leaves both ids null, so the object can be built
                 * empty and filled field by field.
                 */
                public ExtendData() {
                }

                public ExtendData(String clipId, String videoId) {
                    this.clipId = clipId;
                    this.videoId = videoId;
                }

                @Override
                public String toString() {
                    return "ExtendData{" +
                            "clipId='" + clipId + '\'' +
                            ", videoId='" + videoId + '\'' +
                            '}';
                }
            }

            public static final class CommentDisplayType {
                public static final int allType = 1;
                public static final int hotType = 2;
                public static final int newType = 3;
                public static final int findType = 4;
            }

            /**
             * 头部的用户信息
             */
            public String readNum; // 文章阅读数
            public String name; // 用户昵称
            public UgcBean roleInfo;

            /**
             * 评论主体信息
             */
            public String title;
            public String commentNum;// 本条评论的总楼中楼数
            public String praiseNum;// 点赞数
            public String date;// 评论时间精确到分
            public String content;// 评论内容
            public String from; // 用户来源，如“来自 锤子手机”
            public User user;
            public User toUser;

            // 父级评论
            public String parentName;// 父评论用户昵称
            public String area; // 用户区域，如“上海”
            public String parentId;// 父评论id

            public Video video;
            public Voice voice;

            public int floor; // 楼层
            public int adId;// 广告id
            public CommentVoteBean voteData; //投票

            public ShareBean shareInfo;
            public long commentId;
            public List<Image> images; // 评论图片列表
            /**
             * isTop looks for the value 1 and isHot looks for 2. Both checks run over the same
             * list, so one comment can be both top and hot.
             */
            public List<Integer> label; // 评论标签，如置顶"1" 如热门”2“
            public int isUp; // 是否已赞（0否1是）
            public int index; // 第几条评论
            public int replyCount;// 该条评论楼中楼的总数
            public List<Comment> replyList;// 该条评论楼中楼的第一页数据
            public int state; // 状态
            public int type; // 评论类型
            public String toast;// 文案
            public boolean isPraise;// 是否点赞

            /**
             * extData
             */
            public ExtendData extend;


            /**
             * column comment
             */
            public String schema;
            public String sourceType;
            public String subjectId;
            public String subjectType;

            /**
             * vote comment
             */
            public String circleId; // 圈子ID
            public String circleName; // 圈子名称

            /**
             * picture vote third params
             */
            public String thirdSourceId;// 可与schema和sourceType一起看
            public String thirdParams;

            /**
             * 外链,可能有多条
             */
            public List<ExternalLinkBean> externalLink;

            /**
             * 话题列表
             */
            public List<ContentTopicBean> topicList;

            public boolean isEndCommend;

            public transient boolean hasReportShow;

            /**
             * for listview
             */
            public transient boolean isExposure;
            /**
             * Transient fields are skipped by Java serialization, so after a round trip
             * hasReportShow, isExposure and mViewType come back at their defaults (false, false,
             * 0).
             */
            public transient int mViewType;

            /**
             * 是否折叠展示
             */
            public boolean isFoldShow;
            /**
             * 语音评论第一次播放状态
             */
            public int mVoiceTempPlayStatus;

            /**
             * Comments default to DISPLAY_COMMENT_NEW (-66) unless this field is later
             * overwritten.
             */
            public int viewType = CategoryBean.DISPLAY_COMMENT_NEW;
            /**
             * Kept private as an int. isAuthorReply treats only the value 1 as true; any other
             * value, including the default 0, reads as false.
             */
            private int isAuthorReply = 0;
            /**
             * These reply-paging defaults are not zero values: replyCursor starts as an empty
             * string rather than null, and nativeHasMore starts true.
             */
            public String replyCursor = "";
            public boolean nativeHasMore = true;
            public boolean isNativeComment = false;
            public int nativeCommentCount = 0;
            public boolean isNewFoldShow; //折叠最新
            public boolean isHotFoldShow;
            public boolean isVideoFoldShow;

            public int noSink;//不允许下沉

            public boolean isAuthorReply() {
                return (isAuthorReply == 1);
            }

            /**
             * 判断是否热门
             */
            public boolean isHot() {
                // Returns true as soon as any label equals 2; a null or empty label list gives
                // false. For label [1, 2], the loop skips 1 and returns true on the second entry.
                if (label != null && !label.isEmpty()) {
                    // label must not hold null entries, because each one is unboxed to int and a
                    // null would throw NullPointerException here.
                    for (int temp : label) {
                        if (temp == 2)
                            return true;
                    }
                }
                return false;
            }

            /**
             * 判断是否神评 （置顶）
             */
            public boolean isTop() {
                // Uses the same scan as isHot but looks for 1, the value of CommentLabel.top. For
                // label [2] it returns false; for [2, 1] it returns true.
                if (label != null && !label.isEmpty()) {
                    for (int temp : label) {
                        if (temp == 1) {
                            return true;
                        }
                    }
                }
                return false;
            }

            /**
             * Stores the raw int. Pass 1 to make isAuthorReply return true; any other value makes
             * it return false.
             */
            public void setIsAuthorReply(int isAuthorReply) {
                this.isAuthorReply = isAuthorReply;
            }

            public static class Image implements JsonInterface, Serializable { // 评论图片

                private static final long serialVersionUID = -4461546751215598001L;
                public String small;
                public String big;
                public int type;

                /**
                 * Prefers big and falls back to small when big is null or empty. If both are
                 * empty, small is returned as it stands, which may be null.
                 */
                public String getBig() {
                    if (!TextUtils.isEmpty(big)) {
                        return big;
                    }
                    return small;
                }

                /**
                 * Mirror of getBig: returns small unless it is null or empty, in which case big is
                 * returned.
                 */
                public String getSmall() {
                    if (!TextUtils.isEmpty(small)) {
                        return small;
                    }
                    return big;
                }

            }


            public static class Video implements JsonInterface, Serializable {

                private static final long serialVersionUID = -7780672988209632803L;
                public String videoId;
                public String size;
                public int state;
                public int duration;
                public String coverUrl;

            }


            public static class Voice implements JsonInterface, Serializable {

                private static final long serialVersionUID = 188397813180028495L;
                public String bucket;
                public String url;
                public String key;
                public int time;

            }


            public static class User implements JsonInterface, Serializable {

                private static final long serialVersionUID = -5192776126657004301L;
                public String nickName;
                public String photo;
                public int level; // 用户等级
                public int accountType;//用户身份
                public String uuid;
                public String assetId;

                public int avatarFrameType;
                public int frameType;

                /**
                 * True only when avatarFrameType is 1 or 2; frameType is not consulted.
                 */
                public boolean isNFT(){
                    return avatarFrameType == 1 || avatarFrameType == 2;
                }

            }

            public static class ExternalLinkBean implements JsonInterface {
                private static final long serialVersionUID = -1227683624275211123L;
                /**
                 * 替换文本
                 */
                public String replaceLink;
                /**
                 * 显示文本 例如：xxx新闻
                 */
                public String title;
                /**
                 * 原始文本
                 */
                public String oriLink;
            }

            public static class ContentTopicBean implements JsonInterface {
                private static final long serialVersionUID = 6838151787920023508L;
                /**
                 * 话题标题
                 */
                public String title;
                /**
                 * 话题id
                 */
                public String topicId;

                @Override
                public String toString() {
                    return "ContentTopicBean{" +
                            "topicId='" + topicId + '\'' +
                            ", title='" + title + '\'' +
                            '}';
                }
            }

            /**
             * 评论标签
             */
            public static class CommentLabel {
                /**
                 * isTop compares label entries against this value.
                 */
                public static final int top = 1;
            }


        }


    }
}
