/*
 * Holds one settings row for MeSettingAdapter: a fixed kind, title, optional description, optional
 * jump URL and a card style. The adapter reads the kind to decide the red dot and the card style
 * to pick the row's background.
 */
package com.elvitia.mylibrary.setting.adapter;
import app.list.type.TypedItem;

/**
 * Every instance reports TYPE_NORMAL, so a SettingItem always uses the normal row layout whatever
 * its settingType.
 */
public class SettingItem implements TypedItem {
    /**
     * Fixed at construction; the adapter compares it with SettingKind values, and KIND_EIGHT is
     * the one it checks.
     */
    public final int settingType;
    public String title;
    public String desc;
    public String jumpUrl;
    // 设置卡片样式 -- 圆角或是平铺的直角
    public int cardType = CardStyle.STYLE_NORMAL;

    //设置item的类型
    public SettingItem(int settingType, String title, String desc) {
        this.settingType = settingType;
        this.title = title;
        this.desc = desc;
    }


    public SettingItem(int settingType, String title, String desc, int cardType) {
        this.settingType = settingType;
        this.title = title;
        this.desc = desc;
        this.cardType = cardType;
    }

    public SettingItem(int settingType, String title, String desc, String jumpUrl) {
        this.settingType = settingType;
        this.title = title;
        this.desc = desc;
        this.jumpUrl = jumpUrl;
    }

    public SettingItem(int settingType, String title, String desc, String jumpUrl, int cardType) {
        this.settingType = settingType;
        this.title = title;
        this.desc = desc;
        this.jumpUrl = jumpUrl;
        this.cardType = cardType;
    }

    @Override
    public int getItemType() {
        return MeSettingAdapter.TYPE_NORMAL;
    }

    public String getDesc() {
        return desc;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getSettingType() {
        return settingType;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only the description is mutable through a setter; after changing it, the row needs to be
     * rebound for the text and the KIND_EIGHT red dot to update.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * 设置项的类型
     */
    public interface SettingKind {
        int KIND_ONE = 1;
        int KIND_TWO = 2;
        int KIND_THREE = 3;
        int KIND_FOUR = 4;
        int KIND_FIVE = 5;
        int KIND_SIX = 6;
        int KIND_SEVEN = 7;
        int KIND_EIGHT = 8;
        int KIND_NINE = 9;
        int KIND_TEN = 10;
    }

    /**
     * 设置卡片的样式
     */
    public interface CardStyle {
        int STYLE_NORMAL = 0;// 四个圆角的卡片样式
        int STYLE_TOP = 1; // 上圆角
        int STYLE_PLAIN = 2;// 平铺 -- 无圆角
        int STYLE_BOTTOM = 3; // 下圆角
    }
}
