/*
 * Stores one home channel as a Room row of home_data keyed by channelId, carrying its modules as a
 * list of HomeListData. The three lookup methods walk that list in order and find the first module
 * whose moduleType equals the key. They return that module itself, its id or its item list.
 * getDatas never returns null, so the lookups need no null check.
 */
package com.cyvenor.basecore.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.alibaba.fastjson.annotation.JSONField;
import com.rallerel.imgo.entity.JsonEntity;

import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "home_data")
public class HomeDataBean extends JsonEntity {
    /**
     * The empty-string default satisfies the non-null primary key before a channel id is set.
     */
    @NonNull
    @PrimaryKey
    @JSONField(name = "channelId")
    private String channelId = "";//	频道id
    @JSONField(name = "channelName")
    private String channelName;//	string	频道名
    @JSONField(name = "datas")
    private List<HomeListData> datas;
    private int clearNavbar;
    private int feedModuleType;
    /**
     * id and isCache are not columns, so a row read back has id 0 and isCache false until they are
     * set.
     */
    @Ignore
    private long id;
    @Ignore
    private boolean isCache;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getClearNavbar() {
        return clearNavbar;
    }

    /**
     * Creates and keeps an empty list the first time it finds null, so items a caller adds to the
     * returned list stay in this bean.
     */
    public List<HomeListData> getDatas() {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        return datas;
    }

    public int getFeedModuleType() {
        return feedModuleType;
    }

    public long getId() {
        return id;
    }

    public HomeListData getModuleByKey(int target) {
        List<HomeListData> lists = getDatas();
        for (HomeListData data : lists) {
            if (target == data.getModuleType()) {
                return data;
            }
        }
        return null;
    }

    /**
     * Returns 0 when nothing matches, which looks the same as a matching module whose id is 0.
     */
    public int getModuleIdByKey(int target) {
        List<HomeListData> lists = getDatas();
        for (HomeListData data : lists) {
            if (target == data.getModuleType()) {
                return data.getModuleId();
            }
        }
        return 0;
    }

    /**
     * Returns null both when nothing matches and when the matching module's own list is null.
     */
    public List<? extends InfHomeBean> getValueByKey(int target) {
        List<HomeListData> lists = getDatas();
        for (HomeListData data : lists) {
            if (target == data.getModuleType()) {
                return data.getDatas();
            }
        }
        return null;
    }

    public boolean isCache() {
        return isCache;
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

    @Override
    public String toString() {
        return "HomeDataBean{"
                + "id=" + id
                + ", channelId='" + channelId + '\''
                + ", channelName='" + channelName + '\''
                + ", datas=" + datas
                + ", clearNavbar=" + clearNavbar
                + ", feedModuleType=" + feedModuleType
                + ", isCache=" + isCache
                + '}';
    }
}
