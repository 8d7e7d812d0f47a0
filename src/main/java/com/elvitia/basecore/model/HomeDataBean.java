/*
 * Holds one channel's home page as a Room row in table home_data, keyed by channel id, with its
 * modules kept as a list of HomeListData that fastjson fills from the datas key. Each lookup
 * method walks that list in order through getDatas and stops at the first module whose type
 * matches, so when two modules share a type the earlier one wins. Fields marked @Ignore (id and
 * the cache and report flags) live only in memory and are not stored by Room.
 */
package com.elvitia.basecore.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.alibaba.fastjson.annotation.JSONField;
import com.velrelor.entity.JsonEntity;

import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "home_data")
public class HomeDataBean extends JsonEntity {

    /**
     * Returns the channel id of the first module with the given type, or 0 when none matches; a
     * matching module whose own channel id is 0 gives the same result, so 0 can't tell the two
     * cases apart.
     */
    public int getChannelIdByKey(int moduleType) {
        for (HomeListData data : getDatas()) {
            if (moduleType == data.getModuleType()) {
                return data.getChannelId();
            }
        }
        return 0;
    }

    /**
     * Creates and keeps an empty list on the first call when datas is null, so the lookup loops
     * never throw on a row with no modules; later calls return that same list.
     */
    public List<HomeListData> getDatas() {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        return datas;
    }

    /**
     * Returns null, not an empty module, when no module has the type, so callers must check before
     * use.
     */
    public HomeListData getModuleByKey(int module) {
        for (HomeListData data : getDatas()) {
            if (module == data.getModuleType()) {
                return data;
            }
        }
        return null;
    }

    /**
     * Same first-match walk as getChannelIdByKey, giving the module id, or 0 when no module
     * matches.
     */
    public int getModuleIdByKey(int moduleType) {
        for (HomeListData data : getDatas()) {
            if (moduleType == data.getModuleType()) {
                return data.getModuleId();
            }
        }
        return 0;
    }

    /**
     * Returns the item list of the first matching module, or null when none matches; a matching
     * module whose own list is unset also gives null.
     */
    public List<? extends InfHomeBean> getValueByKey(int moduleType) {
        for (HomeListData data : getDatas()) {
            if (moduleType == data.getModuleType()) {
                return data.getDatas();
            }
        }
        return null;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getClearNavbar() {
        return clearNavbar;
    }

    public int getFeedModuleType() {
        return feedModuleType;
    }

    public long getId() {
        return id;
    }

    public boolean isCache() {
        return isCache;
    }

    public boolean isReport() {
        return isReport;
    }

    public void setCache(boolean cache) {
        isCache = cache;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setClearNavbar(int clearNavbar) {
        this.clearNavbar = clearNavbar;
    }

    public void setDatas(List<HomeListData> datas) {
        this.datas = datas;
    }

    public void setFeedModuleType(int feedModuleType) {
        this.feedModuleType = feedModuleType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setReport(boolean report) {
        isReport = report;
    }

    @Override
    public String toString() {
        return "HomeDataBean{" + "id=" + id + ", channelId='" + channelId + '\'' + ", channelName='"
            + channelName + '\'' + ", datas=" + datas + ", clearNavbar=" + clearNavbar
            + ", feedModuleType=" + feedModuleType + ", isCache=" + isCache + '}';
    }

    @PrimaryKey
    @NonNull
    @JSONField(name = "channelId")
    private String    channelId   = "";
    @JSONField(name = "channelName")
    private String    channelName;
    @JSONField(name = "datas")
    private List<HomeListData> datas;

    private int clearNavbar;

    private int feedModuleType;

    /**
     * Not stored by Room, so a row read back from the table has id 0 and both flags false until
     * set again.
     */
    @Ignore
    private long    id;
    /** 是否有缓存 */
    @Ignore
    private boolean isCache;
    @Ignore
    private boolean isReport;
}
