package com.cyvenor.detail.bean;

import android.text.TextUtils;

import com.cyvenor.basecore.model.ShareBean;
import com.cyvenor.json.JsonInterface;

import java.util.Iterator;
import java.util.List;

import lib.common.base.utils.ListUtils;
import lib.app.core.config.ConfigManager;

public class FeedListResponse implements JsonInterface {
    public String errorMsg;
    private int page; // 页码
    private int pageSize; // 页大小
    /**
     * Exposed through getFeedDataList and setFeedDataList rather than through accessors named
     * after the field.
     */
    private List<CollectionDetail> contents;
    /**
     * Boxed, so it can be null when no value was set; callers that unbox it must check for null
     * first.
     */
    private Boolean hasNext; // 是否存在下一页

    public List<CollectionDetail> getFeedDataList() {
        return contents;
    }

    public Boolean getHasNext() {

        return hasNext;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setFeedDataList(List<CollectionDetail> contents) {
        this.contents = contents;
    }

    public void setHasNext(Boolean hasNext) {
        this.hasNext = hasNext;
    }

    /**
     * One audio entry; getAudioResUrl only ever reads the first entry of a detail's audioFiles.
     */
    public static class AudioFile implements JsonInterface {
        private String audioName; // 音频名称
        private int audioType; // 音频类型
        private int duration; // 音频时长
        private String url; // 音频链接

        public String getAudioName() {
            return audioName;
        }

        public int getAudioType() {
            return audioType;
        }

        public int getDuration() {
            return duration;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class CollectionDetail implements JsonInterface {
        private String collectionId; // 藏品ID
        private String museumId; // 博物馆ID
        private String collectionSize; // 藏品尺寸
        private String copyright; // 版权
        private String material; // 材质
        private String collectionPeriod; // 时间
        private String collectionDesc; // 介绍
        private String title;//藏品名称
        private int collectNum; // 点赞数
        private ShareBean shareInfo; // 分享信息
        /**
         * Stored as an int flag; isLiked treats only the value 1 as liked and any other value as
         * not liked.
         */
        private int isCollect; // 是否点赞
        private String aiJump; // AI跳转链接
        private List<AudioFile> audioFiles; // 音频链接
        private List<CollectionFile> collectionFiles; // 图集链接
        private int commentNum; // 评论数
        /**
         * 分类字段
         */
        private String category; // 分类
        private CoverImg coverImg;// 封面
        //标签
        private String tags;
        //官方发布
        private List<PublishFile> publishes;
        // 按位存储的文件标记
        private int hasFileTags;
        /**
         * hasStarTag examines only the first operation label in this map.
         */
        private TagMap tagMap;
        private String weight; // 热度


        /**
         * Returns bit number order of number, counting from 1 at the lowest bit; an order below 1
         * yields 0. For number 20 (binary 10100) and order 3, 20 >> 2 is 5 (binary 101), and 5 & 1
         * gives 1.
         */
        private int getBinaryResult(int number, int order) {
            if (order < 1) {
                return 0;
            }
            return (number >> (order - 1)) & 1;
        }

        public String getAiJump() {
            // When the switch is off the link is hidden as an empty string, not null, whatever
            // value is stored.
            if (!ConfigManager.getInstance().isAiJumpEnabled()) {
                return "";
            }
            return aiJump;
        }

        public String getAudioResUrl() {
            // Only the first audio file is considered: if it is null or has an empty URL, the
            // method returns an empty string without trying later entries. A null or empty list
            // also gives an empty string.
            if (!ListUtils.isEmpty(audioFiles)) {
                AudioFile audioFile = audioFiles.get(0);//获取第一个音频资源
                if (audioFile != null && !TextUtils.isEmpty(audioFile.getUrl())) {
                    return audioFile.getUrl();
                }
            }
            return "";
        }

        public String getCategory() {
            return category;
        }

        public int getCollectNum() {
            return collectNum;
        }

        public String getCollectionDesc() {
            return collectionDesc;
        }

        public List<CollectionFile> getCollectionFiles() {
            // With video disabled, video entries are removed in place from the stored list rather
            // than from a copy, so the list must support removal and the change persists for every
            // later reader.
            if (!ConfigManager.getInstance().isVideoEnabled()) { //不支持视频模块 过滤掉图集中的视频模块
                if (!ListUtils.isEmpty(collectionFiles)) {
                    Iterator<CollectionFile> iterator = collectionFiles.iterator();
                    while (iterator.hasNext()) {
                        CollectionFile collectionFile = iterator.next();//获取图集
                        if (collectionFile.isVideoModule()) {//过滤视频
                            iterator.remove();
                        }
                    }
                }
            }

            // getFirstTabType and getModuleBackground read collectionFiles directly, so they see
            // the filtered list only after this getter has run at least once.
            return collectionFiles;
        }

        public String getCollectionId() {
            return collectionId;
        }

        public String getCollectionPeriod() {
            return collectionPeriod;
        }

        public String getCollectionSize() {
            return collectionSize;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public String getCopyright() {
            if (!ConfigManager.getInstance().isCopyrightEnabled()) {
                return "";
            }
            return copyright;
        }

        public CoverImg getCoverImg() {
            return coverImg;
        }

        //获取第一个文件的类型
        public int getFirstTabType() {
            // Returns the type code of the first file (1 image, 2 video, 3 3D), or -1 when the
            // list is null or empty; the Integer is unboxed into the int result.
            if (!ListUtils.isEmpty(collectionFiles)) {
                return collectionFiles.get(0).getFileType();
            }
            return -1;
        }

        public int getHasFileTags() {
            return hasFileTags;
        }

        public String getMaterial() {
            return material;
        }

        //获取3D模块的背景
        public String getModuleBackground() {

            // Scans in list order and returns the content image of the first 3D file that has
            // extImages. Type 3 files without extImages are skipped, and an empty string is
            // returned when nothing matches, though a match can still return a null contentImage.
            if (!ListUtils.isEmpty(collectionFiles)) {
                for (CollectionFile collectionFile :
                        collectionFiles) {
                    if (collectionFile.fileType == 3 && collectionFile.extImages != null) {
                        return collectionFile.extImages.contentImage;
                    }
                }
            }
            return "";
        }

        public String getMuseumId() {
            return museumId;
        }

        public List<PublishFile> getPublishes() {
            return publishes;
        }

        public ShareBean getShareInfo() {
            return shareInfo;
        }

        public String getTags() {
            return tags;
        }

        public String getTitle() {
            return title;
        }

        public String getWeight() {
            return weight;
        }

        //第一个运营标签是否有名称
        public boolean hasStarTag() {

            // Only the first operation label counts: a true result needs a non-null tag map, a
            // non-empty label list and a non-empty name on element 0.
            if (tagMap != null && !ListUtils.isEmpty(tagMap.getOperation_label()) && !TextUtils.isEmpty(tagMap.getOperation_label().get(0).getTagName())) {
                return true;
            } else {
                return false;
            }
        }

        public boolean isLiked() {
            return isCollect == 1;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCollectNum(int collectNum) {
            this.collectNum = collectNum;
        }

        public void setCollectionDesc(String collectionDesc) {
            this.collectionDesc = collectionDesc;
        }

        public void setCollectionFiles(List<CollectionFile> collectionFiles) {
            this.collectionFiles = collectionFiles;
        }

        public void setCollectionId(String collectionId) {
            this.collectionId = collectionId;
        }

        public void setCollectionPeriod(String collectionPeriod) {
            this.collectionPeriod = collectionPeriod;
        }

        public void setCollectionSize(String collectionSize) {
            this.collectionSize = collectionSize;
        }

        public void setCoverImg(CoverImg coverImg) {
            this.coverImg = coverImg;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public void setMuseumId(String museumId) {
            this.museumId = museumId;
        }

        public void setShareInfo(ShareBean shareInfo) {
            this.shareInfo = shareInfo;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        //hasFileTags 第5位为1时显示图集
        public boolean showAtlas() {
            // Bit 5 corresponds to the value 16: hasFileTags 17 (binary 10001) gives 1 and shows
            // the atlas, while 15 (binary 01111) gives 0.
            return getBinaryResult(getHasFileTags(), 5) == 1;
        }

        /**
         * Cover image whose fields are public and read directly rather than through getters.
         */
        public static class CoverImg implements JsonInterface {
            public int height;
            public String url;
            public int width;

        }

        /**
         * Entry for an official publish; it has getters only, so its values cannot be changed
         * through this class once the object exists.
         */
        public static class PublishFile implements JsonInterface {
            private String jumpUrl;
            private String label;
            private int publishAmount;
            private String publishName;
            private String publishId;
            private String publishCover;

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getLabel() {
                return label;
            }

            public int getPublishAmount() {
                return publishAmount;
            }

            public String getPublishCover() {
                return publishCover;
            }

            public String getPublishId() {
                return publishId;
            }

            public String getPublishName() {
                return publishName;
            }

        }

        //标签
        public static class TagMap implements JsonInterface {
            private List<OperationLabel> operation_label;

            public List<OperationLabel> getOperation_label() {
                return operation_label;
            }

            public void setOperation_label(List<OperationLabel> operation_label) {
                this.operation_label = operation_label;
            }
        }

        public static class OperationLabel implements JsonInterface {
            private long tagId;
            private String tagName;
            private String tagType;
            private int tagTypeId;
            private String tagTypeName;

            public long getTagId() {
                return tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public String getTagType() {
                return tagType;
            }

            public int getTagTypeId() {
                return tagTypeId;
            }

            public String getTagTypeName() {
                return tagTypeName;
            }

            public void setTagId(long tagId) {
                this.tagId = tagId;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public void setTagType(String tagType) {
                this.tagType = tagType;
            }

            public void setTagTypeId(int tagTypeId) {
                this.tagTypeId = tagTypeId;
            }

            public void setTagTypeName(String tagTypeName) {
                this.tagTypeName = tagTypeName;
            }
        }

        /**
         * One media tab of a detail; the is...Module checks below map fileType 1, 2 and 3 to
         * image, video and 3D.
         */
        public static class CollectionFile implements JsonInterface {
            private List<String> fileContent;
            /**
             * Boxed Integer, unboxed by every comparison with an int literal in this class and in
             * getModuleBackground.
             */
            private Integer fileType;
            private List<ImgFile> imgFiles;
            private ExImage extImages;

            public List<String> getFileContent() {
                return fileContent;
            }

            public String getFileTabName() {

                // Any code other than 1 or 2, including 3 and unknown values, falls through to the
                // 3D label.
                if (fileType == 1) {
                    return "图集";
                } else if (fileType == 2) {
                    return "视频";
                } else {
                    return "3D";
                }
            }

            public Integer getFileType() {
                return fileType;
            }

            public List<ImgFile> getImgFiles() {
                return imgFiles;
            }

            //3D的模块
            public boolean is3DModule() {
                return fileType == 3;
            }

            //图像模块
            public boolean isImageModule() {
                return fileType == 1;
            }

            //视频模块
            public boolean isVideoModule() {
                return fileType == 2;
            }

            public void setFileContent(List<String> fileContent) {
                this.fileContent = fileContent;
            }

            public void setFileType(Integer fileType) {
                this.fileType = fileType;
            }

            /**
             * Alternate images for a file; contentImage is the one that getModuleBackground
             * returns for 3D files.
             */
            public static class ExImage implements JsonInterface {
                private String contentImage;
                private String horizontalImage;
                private String verticalImage;

                public String getContentImage() {
                    return contentImage;
                }

                public String getHorizontalImage() {
                    return horizontalImage;
                }

                public String getVerticalImage() {
                    return verticalImage;
                }
            }

            public static class ImgFile implements JsonInterface {
                private String bgColor;
                private int h;
                private String id;
                private String url;
                private int w;

                public String getBgColor() {
                    return bgColor;
                }

                public int getH() {
                    return h;
                }

                public String getId() {
                    return id;
                }

                public String getUrl() {
                    return url;
                }

                public int getW() {
                    return w;
                }
            }
        }
    }
}
