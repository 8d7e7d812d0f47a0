/*
 * Wraps the data for one header row of a list. A type code picks which of three lists holds the
 * payload, and module type, id, position and channel id travel along with it. The constructor
 * routes a generic list into dataTd, dataTiles or dataTopic by type and leaves the other two null,
 * so readers must call the getter that matches getItemType. The two flags, isTdCache and isReport,
 * start false and change only through setters.
 */
package com.cyvenor.mylibrary.model;

import com.cyvenor.basecore.model.ItemTopicBean;
import com.cyvenor.basecore.model.TilesDataBean;
import com.cyvenor.basecore.model.TopBannerDataBean;
import com.cyvenor.json.JsonInterface;

import java.util.List;

public class HeaderRvData implements JsonInterface {
    /**
     * 3D轮播
     */
    public static final int TYPE_3D = 1;

    /**
     * 焦点轮播
     */
    public static final int TYPE_BANNER = 2;

    /**
     * 平铺轮播
     */
    public static final int TYPE_BANNER_FLAT = 4;

    /**
     * 宫格
     */
    public static final int TYPE_JG = 3;

    /**
     * 话题
     */
    public static final int TYPE_TOPIC = 5;

    private int itemType;

    private List<TopBannerDataBean> dataTd;

    private List<TilesDataBean> dataTiles;

    private List<ItemTopicBean> dataTopic;

    private boolean isTdCache;

    private String channelId;

    private int moduleType, moduleId, modulePos;

    private boolean isReport;

    /**
     * The list is cast unchecked, so a list of the wrong element type is accepted here and only
     * throws when an element is later read as the expected type. An unknown type leaves all three
     * lists null but still records the type.
     */
    public <T> HeaderRvData(List<T> data, int moduleType, int moduleId, int modulePos, String channelId, int type) {
        if (type == TYPE_3D) {
            dataTd = (List<TopBannerDataBean>) data;
        } else if (type == TYPE_BANNER || type == TYPE_BANNER_FLAT) {
            dataTiles = (List<TilesDataBean>) data;
        } else if (type == TYPE_JG) {
            dataTiles = (List<TilesDataBean>) data;
        } else if (type == TYPE_TOPIC) {
            dataTopic = (List<ItemTopicBean>) data;
        }
        this.itemType = type;
        this.moduleId = moduleId;
        this.moduleType = moduleType;
        this.modulePos = modulePos;
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public List<TopBannerDataBean> getDataTd() {
        return dataTd;
    }

    public List<TilesDataBean> getDataTiles() {
        return dataTiles;
    }

    public List<ItemTopicBean> getDataTopic() {
        return dataTopic;
    }

    public int getItemType() {
        return itemType;
    }

    public int getModuleId() {
        return moduleId;
    }

    public int getModulePos() {
        return modulePos;
    }

    public int getModuleType() {
        return moduleType;
    }

    public boolean isReport() {
        return isReport;
    }

    public boolean isTdCache() {
        return isTdCache;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDataTd(List<TopBannerDataBean> dataTd) {
        this.dataTd = dataTd;
    }

    public void setDataTiles(List<TilesDataBean> dataTiles) {
        this.dataTiles = dataTiles;
    }

    public void setDataTopic(List<ItemTopicBean> dataTopic) {
        this.dataTopic = dataTopic;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setModulePos(int modulePos) {
        this.modulePos = modulePos;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setReport(boolean report) {
        isReport = report;
    }

    public void setTdCache(boolean tdCache) {
        isTdCache = tdCache;
    }

    /**
     * Prints the three lists, the cache flag and the type, leaving out the module fields, channel
     * id and report flag.
     */
    @Override
    public String toString() {
        return "HeaderRvData{" +
                "dataTd=" + dataTd +
                ", dataTiles=" + dataTiles +
                ", dataTopic=" + dataTopic +
                ", isTdCache=" + isTdCache +
                ", itemType=" + itemType +
                '}';
    }
}
