/*
 * Holds one page of daily antique entries, with hasNext, page and pageSize. Each ContentBean
 * carries the collection details, background styling, share and jump links, and display timing.
 * ContentBean is also a TypedItem, so a typed list can pick its view by item type.
 */
package com.elvitia.basecore.model;

import app.list.type.TypedItem;

import com.velrelor.json.JsonInterface;

import java.util.List;

/**
 * description:每日一件文物信息
 */
public class DailyAntiqueListBean implements JsonInterface {

    public boolean hasNext;
    public int page;
    public int pageSize;
    public List<ContentBean> contents;

    public static final class ContentBean implements JsonInterface, TypedItem {
        /**
         * 藏品信息
         */
        // 藏品ID
        public String collectionId;
        // 藏品名称
        public String collectionName;
        // 藏品的列表图
        public String listImage;
        // 藏品展示日期
        public String collectionDate;
        // 文物年份
        public int year;
        // 文物月份
        public int month;
        // 文物日
        public int day;

        /**
         * 背景信息
         */
        // 背景图
        public String backgroundImage;
        // 字体颜色
        public String fontColor;

        /**
         * 跳转链接
         */
        //分享二维码链接
        public String qrShareUrl;
        //跳转链接
        public String jumpUrl;
        //跳转类型
        public String jumpType;

        public int displaySeconds;// 文物展示时间

        // 左侧图标
        public String leftImage;
        // 右侧图标
        public String rightImage;

        /**
         * transient keeps this out of Java serialization; it stays 0 until assigned, and
         * getItemType returns it directly.
         */
        public transient int mItemType;

        @Override
        public int getItemType() {
            return mItemType;
        }
    }
}
