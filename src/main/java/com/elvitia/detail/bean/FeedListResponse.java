/*
 * Models one page of a feed response: paging numbers, a hasNext flag and a list of collection
 * details, each holding nested audio, file, publish, cover and tag records. Several
 * CollectionDetail getters consult SwitchConfigManager or AbTestConfigManager on every call and
 * return an empty string or a filtered list instead of the stored value, so the same object can
 * read differently when those switches change. File-presence flags are packed as bits in one
 * integer and read through a shared bit helper.
 */
package com.elvitia.detail.bean;

import android.text.TextUtils;

import com.velrelor.json.JsonInterface;
import com.elvitia.basecore.config.AbTestConfigManager;
import com.elvitia.basecore.model.ShareBean;

import app.util.CollectionUtils;

import java.util.Iterator;
import java.util.List;

import app.config5.SwitchConfigManager;

/**
 * page and pageSize have getters only, while the detail list and hasNext can also be replaced.
 */
public class FeedListResponse implements JsonInterface {

  private int pageSize;
  private int page;

  private List<CollectionDetail> contents;

  /**
   * Boxed, so besides true and false it may be null when never set; getHasNext hands that null
   * through unchanged.
   */
  private Boolean hasNext;

  public String errorMsg;

  /**
   * Returns the stored list itself, so changes the caller makes to it show in this response.
   */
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

  public void setFeedDataList(List<CollectionDetail> feedDataList) {
    this.contents = feedDataList;
  }

  public void setHasNext(Boolean hasNext) {
    this.hasNext = hasNext;
  }

  /**
   * Public-field record for one audio work, with a nested Collection record for the item it
   * belongs to.
   */
  public static class AIAudioDataBean implements JsonInterface {
    /**
     * 作品ID
     */
    public String uid;
    /**
     * 音频名字
     */
    public String audioName;
    /**
     * 音频风格
     */
    public String audioTimbreStyle;
    /**
     * 音色的 audioId
     */
    public String audioId;
    /**
     * 音频时长，单位秒
     */
    public int audioDuration;
    /**
     * 音频链接
     */
    public String fileUrl;
    /**
     * 类型：1 AI音频 2 AI互动 3 共创4周边 5 AR 6视频 7图集
     */
    public int audioType;
    /**
     * 藏品信息
     */
    public Collection collection;
    /**
     * 用户信息
     */
    public String audioUser;

    public String collectionId;

    public String jumpUrl;

    public static final class Collection implements JsonInterface {
      /**
       * 藏品id
       */
      public String collectionId;
      /**
       * 标题
       */
      public String title;
      /**
       * 博物馆名称
       */
      public String museumName;
      /**
       * 博物馆id
       */
      public String museumId;
    }

    public static final class User implements JsonInterface {
      /**
       * id
       */
      public String uid;
      /**
       * 头像
       */
      public String avatar;
      /**
       * 昵称
       */
      public String nickname;
    }
  }

  /**
   * Read-only audio record that exposes its private fields through getters; getAudioResUrl reads
   * only the url of the first one.
   */
  public static class AudioFile implements JsonInterface {
    public String getUrl() {
      return url;
    }

    public String getAudioName() {
      return audioName;
    }

    public int getDuration() {
      return duration;
    }

    public int getAudioType() {
      return audioType;
    }

    private String url;
    private String audioName;
    private int duration;
    private int audioType;


  }

  /**
   * Detail record for one collection item. Besides plain accessors, it has switch-gated getters
   * (getAiJump, getCollectionFiles, getCopyright), helpers that pick from the first file or from a
   * file of a given type, and three flags decoded from bits of hasFileTags.
   */
  public static class CollectionDetail implements JsonInterface {

    /**
     * Public with no accessor, and no method in this class reads or writes it.
     */
    public List<AIAudioDataBean> mAIAudioList;

    // 藏品名称
    private String title;
    // 博物馆id
    private String museumId;
    // 藏品id
    private String collectionId;
    // 总浏览量
    private int collectNum;
    // 评论数量
    private int commentNum;
    // 是否点赞
    private int isCollect;
    // 文物尺寸
    private String collectionSize;
    // 文物重量
    private String weight;
    // 分享信息
    private ShareBean shareInfo;
    // 年代信息
    private String collectionPeriod;
    // 材质信息
    private String material;
    // 文物摘要
    private String collectionDesc;
    // 封面图片
    private CoverImg coverImg;
    // 文物类型
    private String category;
    // 博物馆信息
    private List<PublishFile> publishes;
    // 色卡信息
    private String colorCode;
    // 图片素材信息
    private List<CollectionFile> collectionFiles;
    // 音频信息
    private List<AudioFile> audioFiles;
    // 文物版权
    private String copyright;
    //AI录音跳转
    private String aiJump;
    //文件Tag
    private int hasFileTags;
    //文物标签信息
    private String tags;
    //文物标签信息
    private TagMap tagMap;
    //藏品二创标识
    public int coCreateFlag;

    /**
     * Raw bit set behind hasAIAudio, showAtlas and disableLightSwitch; see getBinaryResult for the
     * bit numbering.
     */
    public int getHasFileTags() {
      return hasFileTags;
    }

    public String getTags() {
      return tags;
    }

    public TagMap getTagMap() {
      return tagMap;
    }

    public void setTagMap(TagMap tagMap) {
      this.tagMap = tagMap;
    }

    //判断是否有星源标签
    public boolean hasStarTag() {
      // A TagMap whose operation_label list is null or empty counts as having no tag.
      return tagMap != null && !CollectionUtils.isEmpty(tagMap.getOperation_label());
    }

    public String getAiJump() {

      // The interact-work switch is read on every call. With it off the caller always gets an
      // empty string; with it on, aiJump is returned as is and may be null.
      if (!SwitchConfigManager.getInstance().isInteractWorkEnabled()) {
        return "";
      }

      return aiJump;
    }

    public String getAudioResUrl() {
      // Only the first audio file is considered. An empty list, a null first entry or an empty url
      // all yield an empty string.
      if (CollectionUtils.isEmpty(audioFiles)) {
        return "";
      }

      AudioFile af = audioFiles.get(0);

      if (af == null || TextUtils.isEmpty(af.getUrl())) {
        return "";
      }

      return af.getUrl();
    }

    public List<CollectionFile> getCollectionFiles() {

      // With community video on and the isDetailPage03 experiment off, the list is returned
      // untouched, video entries included.
      if (SwitchConfigManager.getInstance().isCommunityVideoEnabled() && !AbTestConfigManager.getInstance().isDetailPage03()) {
        return collectionFiles;
      }

      // 过滤掉视频模块
      if (CollectionUtils.isEmpty(collectionFiles)) {
        return collectionFiles;
      }

      // Removes video entries (fileType 2) from the stored list itself through the iterator, so
      // the filtering persists: later calls, getFirstTabType and getModuleBackground all see the
      // shortened list, and the list must support removal. Example: types [1, 2, 3] become [1, 3].
      Iterator<CollectionFile> it = collectionFiles.iterator();
      while (it.hasNext()) {
        CollectionFile value = it.next();
        if (value.isVideoModule()) {
          it.remove();
        }
      }
      return collectionFiles;
    }

    public String getCopyright() {
      if (SwitchConfigManager.getInstance().isCopyrightEnabled()) {
        return copyright;
      } else {
        return "";
      }
    }

    public boolean isLiked() {
      // Only the value 1 means liked; 0 or any other value reads as not liked.
      return isCollect == 1;
    }

    public String getCollectionId() {
      return collectionId;
    }

    public CoverImg getCoverImg() {
      return coverImg;
    }

    public String getTitle() {
      return title;
    }

    public ShareBean getShareInfo() {
      return shareInfo;
    }

    public String getCollectionDesc() {
      return collectionDesc;
    }

    public int getCollectNum() {
      return collectNum;
    }

    public String getCollectionPeriod() {
      return collectionPeriod;
    }

    public String getCollectionSize() {
      return collectionSize;
    }

    public String getMaterial() {
      return material;
    }

    public String getMuseumId() {
      return museumId;
    }

    public String getWeight() {
      return weight;
    }

    public String getCategory() {
      return category;
    }

    public List<PublishFile> getPublishes() {
      return publishes;
    }

    public int getCommentNum() {
      return commentNum;
    }

    public String getColorCode() {
      return colorCode;
    }

    /**
     * Plain getter and setter record for one operation label. hasStarTag checks only whether such
     * labels exist, not their contents.
     */
    public static class OperationLabel implements JsonInterface {
      public void setTagTypeName(String tagTypeName) {
        this.tagTypeName = tagTypeName;
      }

      public void setTagType(String tagType) {
        this.tagType = tagType;
      }

      public void setStyleId(int styleId) {
        this.styleId = styleId;
      }

      public void setTagId(long tagId) {
        this.tagId = tagId;
      }

      public void setTagName(String tagName) {
        this.tagName = tagName;
      }

      public void setTagTypeId(int tagTypeId) {
        this.tagTypeId = tagTypeId;
      }

      public String getTagTypeName() {
        return tagTypeName;
      }

      public String getTagType() {
        return tagType;
      }

      public int getStyleId() {
        return styleId;
      }

      public long getTagId() {
        return tagId;
      }

      public String getTagName() {
        return tagName;
      }

      public int getTagTypeId() {
        return tagTypeId;
      }

      private String tagTypeName;
      private String tagType;
      private int styleId;
      private long tagId;
      private String tagName;
      private int tagTypeId;

    }

    /**
     * Wrapper whose operation_label list decides hasStarTag.
     */
    public static class TagMap implements JsonInterface {
      private List<OperationLabel> operation_label;

      public List<OperationLabel> getOperation_label() {
        return operation_label;
      }

      public void setOperation_label(List<OperationLabel> operation_label) {
        this.operation_label = operation_label;
      }
    }

    public void setCategory(String category) {
      this.category = category;
    }

    public void setCollectionId(String collectionId) {
      this.collectionId = collectionId;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setShareInfo(ShareBean shareInfo) {
      this.shareInfo = shareInfo;
    }

    public void setCollectionDesc(String collectionDesc) {
      this.collectionDesc = collectionDesc;
    }

    public void setCoverImg(CoverImg coverImg) {
      this.coverImg = coverImg;
    }

    public void setCollectionPeriod(String collectionPeriod) {
      this.collectionPeriod = collectionPeriod;
    }

    public void setCollectionSize(String collectionSize) {
      this.collectionSize = collectionSize;
    }

    public void setMaterial(String material) {
      this.material = material;
    }

    public void setMuseumId(String museumId) {
      this.museumId = museumId;
    }

    public void setWeight(String weight) {
      this.weight = weight;
    }

    public void setCollectNum(int collectNum) {
      this.collectNum = collectNum;
    }

    public void setIsCollect(int isCollect) {
      this.isCollect = isCollect;
    }

    public void setColorCode(String colorCode) {
      this.colorCode = colorCode;
    }

    public void setCollectionFiles(List<CollectionFile> collectionFiles) {
      this.collectionFiles = collectionFiles;
    }

    // mark 判断是否是AI录音
    public boolean hasAIAudio() {
      // Bit 11 of hasFileTags, value 1024. Example: hasFileTags 1040 (1024 + 16) makes this and
      // showAtlas true and disableLightSwitch false.
      return getBinaryResult(getHasFileTags(), 11) == 1;
    }
    public boolean showAtlas() {
      // Bit 5 of hasFileTags, value 16.
      return getBinaryResult(getHasFileTags(), 5) == 1;
    }

    //获取第一个Tab的类型
    public int getFirstTabType() {
      // Reads the raw field rather than getCollectionFiles, so video entries count here unless
      // getCollectionFiles has already stripped them. -1 stands for no files.
      if (!CollectionUtils.isEmpty(collectionFiles)) {
        return collectionFiles.get(0).getFileType();
      }
      return -1;
    }

    public String getModuleBackground() {
      if (!CollectionUtils.isEmpty(collectionFiles)) {
        // Returns the content image of the first fileType 3 entry that has extImages, scanning in
        // list order. Type 3 entries without extImages are skipped, the result is an empty string
        // when none qualifies, and the content image itself may still be null.
        for (CollectionFile file : collectionFiles) {
          if (file.fileType == 3) {
            if (file.extImages != null) {
              return file.extImages.getContentImage();
            }
          }
        }
      }
      return "";
    }

    public boolean disableLightSwitch() {
      // Bit 10 of hasFileTags, value 512.
      return getBinaryResult(getHasFileTags(), 10) == 1;
    }

    // 取二进制第 index 位（从 1 开始）的值
    private int getBinaryResult(int demicalNum, int index) {
      // Indexes below 1 return 0, since Java masks a negative shift distance and would read an
      // unrelated bit.
      if (index < 1) {
        return 0;
      }
      // Shift binds tighter than &, so this is (demicalNum >> (index - 1)) & 1. Example: 1040 with
      // index 5 shifts to 65, and 65 & 1 = 1.
      return demicalNum >> (index - 1) & 1;
    }

    /**
     * Read-only record of one publish entry, exposed through getters only.
     */
    public static class PublishFile implements JsonInterface {
      public String getLabel() {
        return label;
      }

      public int getPublishAmount() {
        return publishAmount;
      }

      public String getPublishName() {
        return publishName;
      }

      public String getPublishCover() {
        return publishCover;
      }

      public String getPublishId() {
        return publishId;
      }

      public String getJumpUrl() {
        return jumpUrl;
      }

      private String label;
      private int publishAmount;
      private String publishCover;
      private String publishName;
      private String publishId;
      private String jumpUrl;

    }

    /**
     * Cover image URL with its width and height as public fields.
     */
    public static class CoverImg implements JsonInterface {

      public String url;
      public int width;
      public int height;
    }

    /**
     * One media tab of the item, typed by fileType. The type checks compare the boxed fileType
     * with int constants, which unboxes it, so each entry is expected to carry a fileType.
     */
    public static class CollectionFile implements JsonInterface {

      /**
       * 图片
       * 按照 fileType 区分
       */
      private List<String> fileContent;
      /**
       * 1图片，
       * 2视频，
       * 3 模型
       */
      private Integer fileType;
      private ExImage extImages;
      private List<ImgFile> imgFiles;


      public VideoImg videoImg;

      public void setFileType(Integer fileType) {
        this.fileType = fileType;
      }

      public List<ImgFile> getImgFiles() {
        return imgFiles;
      }

      public Integer getFileType() {
        return fileType;
      }

      /**
       * Types 1 and 2 get their own labels; every other value, 3 included, falls back to the 3D
       * label.
       */
      public String getFileTabName() {

        if (fileType == 1) {
          return "图集";
        }

        if (fileType == 2) {
          return "视频";
        }

        return "3D";
      }

      public void setFileContent(List<String> fileContent) {
        this.fileContent = fileContent;
      }

      public List<String> getFileContent() {
        return fileContent;
      }

      public boolean is3DModule() {
        return fileType == 3;
      }

      public boolean isImageModule() {
        return fileType == 1;
      }

      public boolean isVideoModule() {
        return fileType == 2;
      }

      /**
       * One image of an image tab, with its width, height, id and background colour read through
       * getters.
       */
      public static class ImgFile implements JsonInterface {

        private String url;
        private int w;
        private int h;
        private String id;
        private String bgColor;

        public String getUrl() {
          return url;
        }

        public int getW() {
          return w;
        }

        public int getH() {
          return h;
        }

        public String getId() {
          return id;
        }

        public String getBgColor() {
          return bgColor;
        }
      }

      /**
       * Alternate images for a file entry. getModuleBackground uses the contentImage of a type 3
       * entry.
       */
      public static class ExImage implements JsonInterface {

        private String contentImage;
        private String verticalImage;
        private String horizontalImage;

        public String getHorizontalImage() {
          return horizontalImage;
        }

        public String getContentImage() {
          return contentImage;
        }

        public String getVerticalImage() {
          return verticalImage;
        }
      }

      /**
       * Public-field record pairing a video cover image URL with its screen mode.
       */
      public static final class VideoImg implements JsonInterface {
        /**
         * imgUrl
         */
        public String imgUrl;
        /**
         * 视频模式 1横屏 2竖屏
         */
        public int screenMode;
      }

    }


  }
}
