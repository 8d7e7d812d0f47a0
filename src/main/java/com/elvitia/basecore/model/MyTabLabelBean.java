/*
 * Stores a tab label in the Room table my_tab_label, with a label text, a fixed flag and a long
 * timestamp. Because the key is the pair (id, moduleId), the same id can appear once in each
 * module. A second row with the same pair conflicts on insert.
 */
package com.elvitia.basecore.model;

import androidx.room.Entity;

import com.velrelor.json.JsonInterface;

// 主键用 id+moduleId 标识模块内的标签
@Entity(tableName = "my_tab_label", primaryKeys = {"id", "moduleId"})
public class MyTabLabelBean implements JsonInterface {

    // id
    private int id;

    // 是否固定
    private boolean isFix;

    // 名称
    private String label;

    // 模块id
    private int moduleId;

    // 时间戳
    private long timestamp;

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getModuleId() {
        return moduleId;
    }

    // A plain long, and this class enforces no unit.
    public long getTimestamp() {
        return timestamp;
    }

    // The field is isFix but the accessors are isFix()/setFix, so accessor-based mapping sees a
    // property named "fix".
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
