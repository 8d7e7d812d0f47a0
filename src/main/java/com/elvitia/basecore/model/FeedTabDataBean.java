/*
 * Describes one feed tab entry for a home list: its title, API URL, module extras, module id and
 * edit state. It gets its view type from ItemTypes and reports that it is not a header.
 */
package com.elvitia.basecore.model;

import com.alibaba.fastjson.annotation.JSONField;

import app.list.type.HeaderAware;
import app.list.type.ItemTypes;

public class FeedTabDataBean extends InfHomeBean implements HeaderAware {

    /**
     * Values for editState; note that delete is 2 and add is 3.
     */
    public static final int KEY_EDIT_STATE_FIX = 1;
    public static final int KEY_EDIT_STATE_ADD = 3;
    public static final int KEY_EDIT_STATE_DELETE = 2;

    /**
     * JSONField names the JSON key for fastjson explicitly, here the same as the field name.
     */
    @JSONField(name = "apiUrl")
    private String apiUrl;
    private ModuleExtras extra;
    private int moduleId;
    //编辑状态：1为固定不能删除
    private int editState;

    @JSONField(name = "title")
    private String title;

    public String getTitle() {
        return title;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public ModuleExtras getExtra() {
        return extra;
    }

    public void setExtra(ModuleExtras extra) {
        this.extra = extra;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getEditState() {
        return editState;
    }

    public void setEditState(int editState) {
        this.editState = editState;
    }

    @Override
    public int getItemType() {
        // The view type is not stored; ItemTypes looks it up from this object on each call.
        return ItemTypes.getItemTypeOf(this);
    }

    @Override
    public boolean isHeader() {
        // Always returns false, so this entry is never reported as a header.
        return false;
    }
}
