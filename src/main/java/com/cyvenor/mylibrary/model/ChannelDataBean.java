/*
 * Stores a channel's id, name and icon as a Room entity in table channel_data, keyed on channelId,
 * and also extends JsonEntity. equals and hashCode both look at id and name only, so two beans
 * that differ just in icon count as equal.
 */
package com.cyvenor.mylibrary.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.rallerel.imgo.entity.JsonEntity;

@Entity(tableName = "channel_data")
public class ChannelDataBean extends JsonEntity {

    private String icon;
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "channelId")
    private String channelId = "";

    private String channelName;

    public ChannelDataBean() {
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // TextUtils.equals treats two nulls as equal, so beans with null names match when their
        // ids match; on any mismatch the check falls back to the superclass equals.
        if (obj instanceof ChannelDataBean) {
            ChannelDataBean channelDataBean = (ChannelDataBean) obj;
            if (TextUtils.equals(channelId, channelDataBean.channelId) && TextUtils.equals(channelName, channelDataBean.channelName)) {
                return true;
            }
        }

        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        int result = channelId != null ? channelId.hashCode() : 0;
        result = 31 * result + (channelName != null ? channelName.hashCode() : 0);
        return result;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getIcon() {
        return icon;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Ignore
    public ChannelDataBean(String channelName) {
        this.channelName = channelName;
    }
}
