/*
 * One module as delivered in JSON: moduleType holds one of the TYPE_ codes, contents is kept as an
 * unparsed Gson JsonElement, extra carries display options and hasNext is a flag read from JSON.
 * The class never parses contents itself. channelId is @Ignore, so Room keeps it only on the
 * object.
 */
package com.cyvenor.basecore.model;

import androidx.room.Ignore;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.JsonElement;
import com.rallerel.imgo.entity.JsonEntity;

public class ModuleDataBean extends JsonEntity {

    public static final int TYPE_TOP_BANNER = 1;
    public static final int TYPE_TILES = 2;
    public static final int TYPE_BANNER = 3;
    public static final int TYPE_FEEDS_TITLE = 4;
    public static final int TYPE_MINE_TITLE = 5;
    public static final int TYPE_TWO_PIC = 6;
    public static final int TYPE_TOPIC = 7;
    public static final int TYPE_TOPIC_DETAIL = 8;
    /**
     * The codes must stay distinct from one another, since a single moduleType int picks one of
     * them. 1001, 3001 and 3101 sit apart from the small values 1 to 8.
     */
    public static final int TYPE_ANTIQUE_FEED = 1001;
    public static final int TYPE_HOME_RESOURCE_ONE = 3101;
    public static final int TYPE_RED_TOPIC = 3001;

    @Ignore
    private int channelId;
    /**
     * Stored as a JsonElement, so any JSON shape is accepted here.
     */
    @JSONField(name = "contents")
    private JsonElement contents;
    private ModuleExtras extra;
    @JSONField(name = "hasNext")
    private boolean hasNext;
    @JSONField(name = "moduleId")
    private int moduleId;
    @JSONField(name = "moduleType")
    private int moduleType;

    public int getChannelId() {
        return channelId;
    }

    public JsonElement getContents() {
        return contents;
    }

    public ModuleExtras getExtra() {
        return extra;
    }

    public int getModuleId() {
        return moduleId;
    }

    public int getModuleType() {
        return moduleType;
    }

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

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }
}
