/*
 * Stores a channel as a Room entity in table channel_data keyed by channelId, and also maps from
 * JSON. Room uses the no-argument constructor, while the name-only constructor is marked @Ignore
 * for use in code. equals compares id, name, jump URL and code, then falls back to the parent's
 * equals. hashCode mixes only id and name.
 */
package com.elvitia.mylibrary.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.velrelor.entity.JsonEntity;

@Entity(tableName = "channel_data")
public class ChannelDataBean extends JsonEntity {


    private String icon;
    private String jumpUrl;
    private String channelCode;
    /**
     * Starts as the empty string so the non-null primary key holds before setChannelId is called.
     * A bean built with only a name keeps this value.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "channelId")
    private String channelId = "";
    private String channelName;
    private int channelType;

    public ChannelDataBean() {
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // TextUtils.equals treats two nulls as equal. When any of the four fields differs, or obj
        // is another type, the inherited equals decides the result.
        if (obj instanceof ChannelDataBean) {
            if (TextUtils.equals(channelId, ((ChannelDataBean) obj).channelId)
                    && TextUtils.equals(channelName, ((ChannelDataBean) obj).channelName)
                    && TextUtils.equals(jumpUrl, ((ChannelDataBean) obj).jumpUrl)
                    && TextUtils.equals(channelCode, ((ChannelDataBean) obj).channelCode)) {
                return true;
            }
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Uses only id and name, which the field check in equals also requires to match. Two beans
        // with id "7" and name "News" therefore both hash to 31 * "7".hashCode() +
        // "News".hashCode(), whatever their jump URLs.
        int result = channelId != null ? channelId.hashCode() : 0;
        result = 31 * result + (channelName != null ? channelName.hashCode() : 0);
        return result;
    }

    @Ignore
    public ChannelDataBean(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getIcon() {
        return icon;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
