/*
 * Holds one channel's id, code, name, type, page code, jump URL and icon. Two instances are equal
 * when both channelId and channelName match under TextUtils.equals. hashCode combines the same two
 * fields, so beans that match this way hash alike.
 */
package com.elvitia.basecore.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.velrelor.entity.JsonEntity;

public class ChannelDataBean extends JsonEntity {

    private String channelCode;

    /**
     * Starts as an empty string; the no-argument and name-only constructors leave it that way.
     */
    private String channelId = "";

    private String channelName;
    //频道类型
    private int channelType;

    private String pageCode;



    private String jumpUrl;
    /**
     * 频道iconurl
     *
     */
    private String icon;


    public ChannelDataBean(String channelId, int channelType, String jumpUrl, String channelCode) {
        this.channelId = channelId;
        this.channelType = channelType;
        this.jumpUrl = jumpUrl;
        this.channelCode = channelCode;
    }

    @Override
    public boolean equals(@Nullable Object obj) {

        // TextUtils.equals treats two nulls as equal, so two beans with the same id and null names
        // match.
        if (obj instanceof ChannelDataBean) {
            ChannelDataBean channelDataBean = (ChannelDataBean) obj;

            if (TextUtils.equals(this.channelId, channelDataBean.channelId) && TextUtils.equals(this.channelName, channelDataBean.channelName)) {
                return true;
            }
        }
        // When the id or name differs, or obj is not a ChannelDataBean, JsonEntity's equals
        // decides the result.
        return super.equals(obj);
    }

    /**
     * Example: channelId "a" and a null name give 31 * 97 + 0 = 3007, where 97 is "a".hashCode().
     */
    @Override
    public int hashCode() {
        int result = channelId != null ? channelId.hashCode() : 0;
        result = 31 * result + (channelName != null ? channelName.hashCode() : 0);
        return result;
    }

    public ChannelDataBean() {
    }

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

    public String getPageCode() {
        return pageCode;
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

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }
}
