/*
 * Stores the personal page data as a Room row of me_data: top banners, channel cards as
 * ItemCardBean and a badge value. badge is a boxed Integer, so it stays null when absent instead
 * of reading 0.
 */
package com.cyvenor.basecore.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.alibaba.fastjson.annotation.JSONField;
import com.rallerel.imgo.entity.JsonEntity;

import java.util.List;

@Entity(tableName = "me_data")
public class MeDataBean extends JsonEntity {
    public static final String NEED_LOGIN = "1";
    /**
     * While this is 0, Room assigns a new id on insert, so each insert of a new bean adds a row.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private List<TopImageBean> banners;
    private List<ItemCardBean> channel;
    @JSONField(name = "badge")
    private Integer badge;

    public Integer getBadge() {
        return badge;
    }

    public List<TopImageBean> getBanners() {
        return banners;
    }

    public List<ItemCardBean> getChannel() {
        return channel;
    }

    public long getId() {
        return id;
    }

    public void setBadge(Integer badge) {
        this.badge = badge;
    }

    public void setBanners(List<TopImageBean> banners) {
        this.banners = banners;
    }

    public void setChannel(List<ItemCardBean> channel) {
        this.channel = channel;
    }

    public void setId(long id) {
        this.id = id;
    }
}
