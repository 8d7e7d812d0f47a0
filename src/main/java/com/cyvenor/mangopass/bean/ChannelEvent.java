/*
 * Serializable event carrying a channel id plus optional value and cover strings. The one-argument
 * constructor leaves value null, cover is set only by direct field access, and toString omits
 * cover.
 */
package com.cyvenor.mangopass.bean;

import java.io.Serializable;

public class ChannelEvent implements Serializable {
    public String channelId;
    public String value;
    public String cover;

    public ChannelEvent(String channelId) {
        this.channelId = channelId;
    }

    public ChannelEvent(String channelId, String value) {
        this.channelId = channelId;
        this.value = value;
    }

    @Override
    public String toString() {
        return "ChannelEvent{" +
                "channelId='" + channelId + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
