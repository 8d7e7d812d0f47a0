/*
 * Holds one record of string fields plus a list of nested sticker entries. Each field is reached
 * only through a plain getter and setter pair, with no validation or derived values. KacaRecData
 * extends JsonEntity and its nested StickerDTO implements JsonInterface, but neither class adds
 * behavior of its own. So every field stays null, or 0 for isLegal, until its setter is called.
 */
package com.elvitia.kaca;

import com.velrelor.entity.JsonEntity;
import com.velrelor.json.JsonInterface;

import java.util.List;

public class KacaRecData extends JsonEntity {

    private String id;
    private String taskId;
    private String title;
    private String jumpUrl;
    private String imgUrl;
    /**
     * Kept as the raw string; nothing here parses or checks its format.
     */
    private String shotTime;
    /**
     * The colour and background fields are stored as plain strings; turning them into colours or
     * images is left to the caller.
     */
    private String fontColor;
    private String bgColor;
    private String bgImage;
    private String templateId;
    private String collectionId;
    /**
     * May be null when never set; it is not replaced with an empty list.
     */
    private List<StickerDTO> sticker;

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getShotTime() {
        return shotTime;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getCollectionId() {
        return collectionId;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * record.
     */
    public List<StickerDTO> getSticker() {
        return sticker;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setShotTime(String shotTime) {
        this.shotTime = shotTime;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * here.
     */
    public void setSticker(List<StickerDTO> sticker) {
        this.sticker = sticker;
    }

    /**
     * One sticker inside a record; like the outer class it only carries values and has no logic.
     */
    public static class StickerDTO implements JsonInterface {

        private String imgUrl;
        private String title;
        private String id;
        /**
         * Primitive int, so it reads 0 when never set; no value is interpreted anywhere in this
         * class.
         */
        private int isLegal;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }

        public int getIsLegal() {
            return isLegal;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsLegal(int isLegal) {
            this.isLegal = isLegal;
        }
    }
}
