/*
 * A tab label stored in my_tab_label with its name, id, pin flag, timestamp and owning moduleId.
 */
package com.cyvenor.basecore.model;

import androidx.room.Entity;

import com.cyvenor.json.JsonInterface;

/**
 * The key is the pair of id and moduleId, so one label id may occur once per module, and two beans
 * with the same pair map to the same row.
 */
@Entity(tableName = "my_tab_label", primaryKeys = {"id", "moduleId"})
public class MyTabLabelBean implements JsonInterface {


    private String label;                //标签名
    private int id;                      //标签id
    private boolean isFix;               //是否需要置顶固定
    private long timestamp; //时间戳
    private int moduleId;

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getModuleId() {
        return moduleId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    // Bean-based tools see this boolean as a property named fix.
    public boolean isFix() {
        return isFix;
    }

    public void setFix(boolean fix) {
        isFix = fix;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
