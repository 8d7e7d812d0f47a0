package com.cyvenor.basecore.model;

import com.alibaba.fastjson.annotation.JSONField;

import l.c.a.b.a.q.c_2;
import l.c.a.b.a.q.d_2;

/**
 * Describes one feed tab. Its apiUrl and title are read from JSON, editState takes one of the
 * three KEY_EDIT_STATE values, and extra holds its display options. As a d_2, it never reports
 * itself as a header and takes its item type from c_2.a applied to itself.
 */
public class FeedTabDataBean extends InfHomeBean implements d_2 {
    public static final int KEY_EDIT_STATE_FIX = 1;
    public static final int KEY_EDIT_STATE_DELETE = 2;
    public static final int KEY_EDIT_STATE_ADD = 3;


    @JSONField(name = "apiUrl")
    private String apiUrl;
    @JSONField(name = "title")
    private String title;
    private int moduleId;
    private ModuleExtras extra;
    private int editState;//1固定订阅, 2可取消订阅 3未订阅

    public String getApiUrl() {
        return apiUrl;
    }

    public int getEditState() {
        return editState;
    }

    public ModuleExtras getExtra() {
        return extra;
    }

    /**
     * The type comes entirely from c_2.a(this); this class adds no logic of its own here.
     */
    @Override
    public int getItemType() {
        return c_2.a(this);
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isHeader() {
        return false;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setEditState(int editState) {
        this.editState = editState;
    }

    public void setExtra(ModuleExtras extra) {
        this.extra = extra;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
