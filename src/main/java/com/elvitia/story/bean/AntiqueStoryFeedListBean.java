/*
 * Models one page of the story feed: paging fields plus a list of ContentBean entries. Each entry
 * has a ccType and a list of CcContsBean items that carry text, counters, author, share info and
 * attached files. ContentBean's type checks compare ccType with the constants declared on
 * AntiqueStoryAdapter, so the beans and the adapter share one numbering. ContFilesBean classifies
 * by its own fileType code instead. Fields marked transient (exposure flags, unique key, video
 * task) hold client-side state and are left out of Java serialization.
 */
package com.elvitia.story.bean;

import com.velrelor.json.JsonInterface;
import com.elvitia.basecore.model.ShareBean;
import com.elvitia.feedbase.video.player.VideoPlayTask;
import com.elvitia.story.adapter.AntiqueStoryAdapter;

import app.util.CollectionUtils;

import java.util.List;

public class AntiqueStoryFeedListBean implements JsonInterface {

    private static final long serialVersionUID = -3746900296352816357L;

    public int pageSize;
    public boolean hasNext;
    public int page;
    public List<ContentBean> contents;

    public static final class ContentBean implements JsonInterface {

        private static final long serialVersionUID = 1714089792356959968L;

        public String ccTitle;

        public String ccDesc;

        public String jumpUrl;

        public int ccType;

        /**
         * Exposure-report flag for the whole entry. Because it is transient, it reads false on any
         * copy restored by Java deserialization.
         */
        public transient boolean mIsExposure = false;
        public transient String uniqueKey;

        public List<CcContsBean> ccConts;

        /**
         * Returns the first content item, or null when ccConts is null or empty, so callers must
         * null-check the result.
         */
        public CcContsBean getFirstBean() {
            if (ccConts != null && !ccConts.isEmpty()) {
                return ccConts.get(0);
            }
            return null;
        }

        public boolean isVideo() {
            return ccType == AntiqueStoryAdapter.TYPE_VIDEO;
        }

        public boolean isImage() {
            return ccType == AntiqueStoryAdapter.TYPE_IMAGE;
        }

        public boolean isAudio() {
            return ccType == AntiqueStoryAdapter.TYPE_AUDIO;
        }

        public boolean isCreate() {
            return ccType == AntiqueStoryAdapter.TYPE_CREATE;
        }

        /**
         * TYPE_TOPIC is 6, a value that the adapter's getItemType maps to its default type.
         */
        public boolean isTopic() {
            return ccType == AntiqueStoryAdapter.TYPE_TOPIC;
        }

        /**
         * True only for ccType 2 or 4.
         */
        public boolean isPlayable() {
            return isVideo() || isAudio();
        }
    }

    public static class CcContsBean implements JsonInterface {
        public String id;

        public String contTitle;

        public String contDesc;

        public String jumpUrl;

        public long praiseNum;

        public long commentNum;

        /**
         * This is a boxed Boolean, so it can be null as well as true or false, and unboxing a null
         * throws.
         */
        public Boolean isUp;

        public CcUserBean ccUser;

        public ShareBean shareInfo;

        public ContFilesBean contFiles;

        //标记是否已经上报过了
        public transient boolean mIsExposure = false;
    }

    public static class CcUserBean implements JsonInterface {
        public String uid;
        public String avatar;
        public String nickName;
    }

    public static class ContFilesBean implements JsonInterface {
        public int fileType;
        public List<String> fileContent;
        public List<ImgFileBean> imgFiles;
        public VideoImgBean videoImg;
        public transient VideoPlayTask mVideoTask;
        /**
         * The codes here are 1 image, 2 video and 4 audio. Image is 1 in fileType but 3 in ccType.
         */
        public boolean isVideo() {
            return fileType == 2; // 2表示视频类型
        }

        public boolean isImage() {
            return fileType == 1; // 1表示图片类型
        }

        public boolean isAudio() {
            return fileType == 4; // 4表示音频类型
        }

        public boolean isPlayable() {
            return isAudio() || isVideo();
        }

        /**
         * Both getters return the first element of fileContent, or an empty string when
         * CollectionUtils reports the list empty.
         */
        public String getVideoId() {
            return CollectionUtils.isEmpty(fileContent) ? "" : fileContent.get(0);
        }

        public String getAudioUrl() {
            return CollectionUtils.isEmpty(fileContent) ? "" : fileContent.get(0);
        }
    }

    public static class ImgFileBean implements JsonInterface {
        public String id;
        public String url;
    }

    public static class VideoImgBean implements JsonInterface {
        public String imgUrl;
        public String screenMode;
        /**
         * Only a screenMode of exactly "1" returns false. Null or any other value counts as
         * landscape.
         */
        public boolean isLandscape() {
            return !"1".equals(screenMode);
        }
    }
}
