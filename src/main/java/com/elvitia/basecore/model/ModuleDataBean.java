/*
 * Describes one module of a page: fastjson fills moduleId, moduleType, hasNext and the raw
 * contents through @JSONField names. moduleName, channelId and lastSeeId carry Room's @Ignore and
 * no JSON key name, and extra holds a ModuleExtras with display options. contents stays an untyped
 * Gson JsonElement, so this class fixes nothing about its shape, and a reader has to interpret it.
 * The TYPE_ constants name the numeric codes used for moduleType.
 */
package com.elvitia.basecore.model;

import androidx.room.Ignore;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.JsonElement;
import com.velrelor.entity.JsonEntity;

public class ModuleDataBean extends JsonEntity {
    // 模块 id
    @JSONField(name = "moduleId") private int moduleId;
    // 模块类型
    @JSONField(name = "moduleType") private int moduleType;
    // 是否有更多数据
    @JSONField(name = "hasNext") private boolean hasNext;
    // 响应的外部数据 contents
    @JSONField(name = "contents") private JsonElement contents;
    // 模块名称
    @Ignore private String moduleName;
    // 栏目 id
    @Ignore private int channelId;
    // 模块扩展数据
    private ModuleExtras extra;
    // 请求更多使用的标志
    @Ignore private String lastSeeId;

    public int getChannelId() {
        return channelId;
    }

    /**
     * Returns the stored tree itself, not a copy, so changes made through it alter this bean's
     * contents.
     */
    public JsonElement getContents() {
        return contents;
    }

    public ModuleExtras getExtra() {
        return extra;
    }

    /**
     * Plain storage with no default. It stays null until something sets it.
     */
    public String getLastSeeId() {
        return lastSeeId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getModuleType() {
        return moduleType;
    }

    /**
     * Defaults to false when the key is missing, so a module without it reads as having no further
     * page.
     */
    public boolean isHasNext() {
        return hasNext;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setContents(JsonElement contents) {
        this.contents = contents;
    }

    public void setExtra(ModuleExtras extra) {
        this.extra = extra;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setLastSeeId(String lastSeeId) {
        this.lastSeeId = lastSeeId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }


    /**
     * Codes 1 to 17 form one unbroken run, and TYPE_PLAN_BTN (13) has no label. All values in this
     * class are distinct, so each code maps to exactly one constant.
     */
    public static final int TYPE_TOP_BANNER = 1;     // 顶部运营位
    public static final int TYPE_TILES = 2;          // 小卡片
    public static final int TYPE_BANNER = 3;         // banner
    public static final int TYPE_FEEDS_TITLE = 4;    // feeds 标题
    public static final int TYPE_MINE_TITLE = 5;     // 我的 标题
    public static final int TYPE_TWO_PIC = 6;        // 两张图
    public static final int TYPE_TOPIC = 7;          // 话题
    public static final int TYPE_TOPIC_DETAIL = 8;   // 话题详情
    public static final int TYPE_PLACEHOLDER = 9;    // 占位
    public static final int TYPE_ORDER_TITLE = 10;   // 订单标题
    public static final int TYPE_SECOND_FLOOR = 11;     // 二楼
    public static final int TYPE_PLAN_ANNOUNCEMENT = 12;   // 公告
    public static final int TYPE_PLAN_BTN = 13;
    public static final int TYPE_DYNAMIC_PIC = 14;   // 动态图
    public static final int TYPE_DIGITAL_PRODUCT = 15;   // 数字作品
    public static final int TYPE_ANIM_BANNER_STORY = 16;   // 动画 banner 故事
    public static final int TYPE_HOME_SECOND_FLOOR = 17;   // 首页-二楼

    /**
     * The 1000-range codes are declared out of numeric order (1004, 1005, 1003, ...). Scan the
     * whole block before adding a number: 1001 to 1007 are all taken, and 1008 is the next free
     * one.
     */
    public static final int TYPE_MUSEUM_RECOMMEND = 1004;   // 博物馆推荐
    public static final int TYPE_PLAN_VIDEO = 1005;   // 视频
    public static final int TYPE_ANTIQUE_RECOMMEND = 1003;   // 藏品推荐
    public static final int TYPE_ANTIQUE_STORY_FEED = 1007;   // 藏品故事 feed
    public static final int TYPE_ANTIQUE_STORY = 1006;   // 藏品故事
    public static final int TYPE_ANIM_BANNER = 1002;    // 动画 banner
    public static final int TYPE_ANTIQUE_FEED = 1001;    // 藏品一览
    /**
     * The only code in the 4000 range.
     */
    public static final int TYPE_READ_RECORD = 4001;    // 观展记录

    /**
     * The 2000 range runs from 2005 to 2013, with 2011 declared apart below, so 2014 is the next
     * free number in this run.
     */
    public static final int TYPE_VIDEO_RECOMMEND = 2006;    // 视频推荐
    public static final int TYPE_ORDER_CONTENT = 2005;    // 订单栏
    public static final int TYPE_NEAR_EXHIBITION = 2008;    // 周边展览
    public static final int TYPE_PLAN_AUTHOR = 2010;    // 推荐看点作者
    public static final int TYPE_HOT_TOPIC = 2007;    // 看点热门话题
    public static final int TYPE_PLAN_HOT_RANK = 2009;    // 看点热门排行
    public static final int TYPE_PLAN_NEW_RANK = 2012;    // 新上榜
    public static final int TYPE_ANTIQUE_TOPIC_NEW = 2013;

    public static final int TYPE_PLAN_PLAYLIST = 2011;    // 播单

    /**
     * 3001 and 3101 are the only codes in the 3000 range.
     */
    public static final int TYPE_RED_TOPIC = 3001;

    public static final int TYPE_HOME_RESOURCE_ONE = 3101;    // 首页-资源位1

}
