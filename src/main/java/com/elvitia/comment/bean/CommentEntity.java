/*
 * Models a paged comment response in which the JsonEntity subclass carries a Data payload with
 * counts, page number, cursor and comment lists. Each Comment holds its author, target user,
 * media, vote, labels and display flags. Most members are public fields read and written directly.
 * The few methods derive answers from those fields: isHot and isTop scan the label list,
 * isAuthorReply tests an int flag, and Image picks whichever URL is present. Transient fields such
 * as mViewType and the exposure flags stay out of Java serialization.
 */
package com.elvitia.comment.bean;

import android.text.TextUtils;

import com.velrelor.entity.JsonEntity;
import com.velrelor.json.JsonInterface;
import com.elvitia.basecore.model.ShareBean;

import java.io.Serializable;
import java.util.List;

public class CommentEntity extends JsonEntity {

    /**
     * The string source types mirror the int constants in Comment.SourceType: "1" is COLUMN, "2"
     * is COMMENT and "4" is VOTE, while REPLY (3) has no string form here.
     */
    public static final String SOURCE_TYPE_COLUM = "1";   // 专栏评论

    public static final String SOURCE_TYPE_COMMENT = "2"; // 评论下的评论

    public static final String SOURCE_TYPE_VOTE = "4";

    private static final long serialVersionUID = -7221390837402931330L;

    public Data data;

    public static class Data implements JsonInterface {

        private static final long serialVersionUID = 4733419390394655757L;
        public int commentCount; // 总评论数
        public int page;         // 当前页码
        public int pageSize;     // 分页大小
        public int hasNext;      // 是否还有下一页

        public long cursor;      //游标分页的下一页时带过去

        /**
         * Two comment lists sit side by side; either stays null when the parsed data does not fill
         * it.
         */
        public List<Comment> list;

        public List<Comment> commentList;

        public static class Comment implements JsonInterface, Serializable {

            private static final long serialVersionUID = -8256878889509585272L;

            public long commentId;         // 评论id
            public int type;
            public String subjectId;
            public String subjectType;
            public String content;
            public String schema;      // 评论schema,需要跳转什么页面
            public String date;        // 评论时间
            public String readNum;     // 阅读数
            public String praiseNum;   // 点赞数
            public String commentNum;  // 评论数
            public boolean isPraise;   // 是否点赞过
            public User user;          // 评论者信息
            public User toUser;        // 被评论者信息
            public int floor;          // 楼层
            public int index;          // 在列表中顺序
            public int state;
            public boolean isEndCommend;
            public int adId;           // 广告ID
            public String from;
            public UgcBean roleInfo;
            public int isUp;
            public String area;        // 所在地址
            /**
             * Defaults to -66, the same value as CategoryBean.DISPLAY_COMMENT_NEW; unlike
             * mViewType below it is not transient, so it is written out and read back with the
             * object.
             */
            public int viewType = -66;
            /**
             * Transient, so mViewType, isExposure and hasReportShow are left out of Java
             * serialization and come back as 0 or false on a restored copy.
             */
            public transient int mViewType;
            public transient boolean isExposure;

            public transient boolean hasReportShow;
            public boolean isNewFoldShow; //是否只展示折叠块
            public boolean isHotFoldShow; //是否只展示折叠块
            public boolean isFoldShow;
            public boolean isVideoFoldShow;
            public String circleName;
            public String circleId;

            public String name;
            public String parentId;
            public String parentName;
            public String title;
            public int replyCount;
            public List<Comment> replyList;
            public String thirdParams;
            public String thirdSourceId;

            // 值为1时表示作者回复
            private int isAuthorReply = 0;
            /**
             * Starts as an empty string rather than null, so it can be read without a null check
             * until it is replaced.
             */
            public String replyCursor = "";

            public String toast;
            public boolean nativeHasMore = true;
            public boolean isNativeComment = false;
            public int nativeCommentCount = 0;

            public ShareBean shareInfo;
            public List<ExternalLinkBean> externalLink;
            public List<Image> images;
            public List<ContentTopicBean> topicList;
            public Video video;
            public Voice voice;      // 如果评论里包含语音则不为空，语音
            public int mVoiceTempPlayStatus; // 语音的临时播放状态
            public int noSink;
            /**
             * A String, so compare it with the SOURCE_TYPE_ string constants rather than the int
             * codes in SourceType.
             */
            public String sourceType;
            public CommentVoteBean voteData;

            /**
             * Returns true when any label entry equals 2: for example [1, 2] gives true and [1]
             * gives false, and a null or empty label gives false. Each entry is unboxed for the
             * comparison, so entries must not be null.
             */
            public boolean isHot() {
                if (label == null || label.isEmpty()) return false;

                for (Integer integer : label) {
                    if (integer == 2) {
                        return true;
                    }
                }
                return false;
            }

            /**
             * Same scan as isHot but for CommentLabel.TOP (1): [1, 2] makes a comment both top and
             * hot, and a null or empty label gives false.
             */
            public boolean isTop() {
                if (label == null || label.isEmpty()) return false;

                for (Integer integer : label) {
                    if (integer == CommentLabel.TOP) {
                        return true;
                    }
                }
                return false;
            }

            /**
             * Only the value 1 counts; 0, the default, or any other int such as 2 gives false.
             */
            public boolean isAuthorReply() {
                return isAuthorReply == 1;
            }

            /**
             * Takes the raw int, so a call with 1 is the only way to make isAuthorReply() return
             * true.
             */
            public void setIsAuthorReply(int isAuthorReply) {
                this.isAuthorReply = isAuthorReply;
            }

            /**
             * Holds two sizes of one picture; each getter falls back to the other URL when its own
             * is null or empty.
             */
            public static class Image implements JsonInterface, Serializable {

                private static final long serialVersionUID = -4461546751215598001L;

                public String small; //小图链接地址
                public String big;   //大图链接地址
                public int type;

                /**
                 * When big is null or empty, returns small, which may itself be null or empty;
                 * e.g. big "" and small "s" gives "s".
                 */
                public String getBig() {
                    if (!TextUtils.isEmpty(big)) {
                        return big;
                    }
                    return small;
                }

                /**
                 * Mirror of getBig, with small first and big as the fallback, so a caller gets a
                 * URL whenever either field has text.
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
                public String coverUrl;
                public String videoId;
                public int state;
                public int duration;
                public String size;
            }

            public static class Voice implements JsonInterface, Serializable {

                private static final long serialVersionUID = 188397813180028495L;

                public String url;
                public String bucket;
                public String key;
                public int time;
            }

            /**
             * Holds the label code that isTop checks; isHot compares against 2 directly.
             */
            public static class CommentLabel {

                public static final int TOP = 1;   // 置顶
            }

            public static class User implements JsonInterface, Serializable {

                private static final long serialVersionUID = -5192776126657004301L;

                public String nickName;

                public String photo;     // 头像
                public int level;
                public String assetId;
                public String uuid;
                public int accountType;
                public int frameType;
                public int avatarFrameType;

                /**
                 * True only for avatarFrameType 1 or 2, while 0, 3 or any other value gives false;
                 * frameType is not consulted.
                 */
                public boolean isNFT() {
                    return avatarFrameType == 1 || avatarFrameType == 2;
                }
            }

            /**
             * Int form of the source types; 1, 2 and 4 equal the SOURCE_TYPE_ strings once those
             * are read as numbers.
             */
            public static final class SourceType {
                public static final int COLUMN = 1;   // 专栏评论

                public static final int COMMENT = 2; // 评论下的评论

                public static final int REPLY = 3;

                public static final int VOTE = 4;
            }

            /**
             * Carries a clip id and a video id together as a comment's extend field; toString
             * prints both quoted, showing a null field as null.
             */
            public static final class ExtendData implements JsonInterface {
                private static final long serialVersionUID = -5960691267364445570L;
                // 合辑clip_id
                public String clipId;
                // 合辑中视频主键id
                public String videoId;

                /**
                 * Leaves both ids null; the two-argument constructor sets them in one step.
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

            /**
             * Label codes scanned by isHot and isTop; null and empty both mean no labels.
             */
            public List<Integer> label;

            public static class ContentTopicBean implements JsonInterface {

                private static final long serialVersionUID = 6838151787920023508L;
                public String topicId;
                public String title;

                @Override
                public String toString() {
                    return "ContentTopicBean{" +
                            "topicId='" + topicId + '\'' +
                            ", title='" + title + '\'' +
                            '}';
                }
            }

            public ExtendData extend;

            public static class ExternalLinkBean implements JsonInterface {

                private static final long serialVersionUID = -1227683624275211123L;

                public String oriLink;       //原始链接

                public String replaceLink;   //替换链接

                public String title;         //替换后的文案

            }

        }

    }
}
