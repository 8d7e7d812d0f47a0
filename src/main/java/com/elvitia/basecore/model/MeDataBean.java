/*
 * Room entity for the "me_data" table that also parses from JSON through JsonEntity, holding a
 * badge and lists of TopImageBean banners and ItemCardBean channel entries. The @Ignore fields
 * carry module name, id and type in memory only, and they are not stored as columns.
 */
package com.elvitia.basecore.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.alibaba.fastjson.annotation.JSONField;
import com.velrelor.entity.JsonEntity;

import java.util.List;

@Entity(tableName = "me_data")
public class MeDataBean extends JsonEntity {
    /**
     * With autoGenerate, Room assigns the key on insert when id is 0, so new rows should keep the
     * default id.
     */
    @PrimaryKey(autoGenerate = true) private long id;       // 主键
    @Ignore public String mModuleName;
    @Ignore public int mModuleId;
    @Ignore public int mModuleType;

    /**
     * Held as the string "1", so comparisons must be made against strings, not ints.
     */
    public static final String NEED_LOGIN = "1";

    /**
     * Integer rather than int, so an absent key leaves null instead of 0. Unboxing it without a
     * null check throws.
     */
    @JSONField(name = "badge")
    private Integer badge;

    private List<TopImageBean> banners;
    private List<ItemCardBean> channel;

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
