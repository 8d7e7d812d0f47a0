/*
 * Describes one home page module: its type, ids, name, extra settings and the list of items it
 * shows. HomeDataBean searches lists of these by moduleType. The several constructors let callers
 * fill only the fields a given module needs, leaving the rest at 0 or null.
 */
package com.elvitia.basecore.model;

import com.velrelor.json.JsonInterface;

import java.util.List;

public class HomeListData implements JsonInterface {


    public HomeListData() {
    }

    /**
     * Leaves moduleId and channelId at 0 and the name and extras null.
     */
    public HomeListData(int moduleType, List<? extends InfHomeBean> datas) {
        this.moduleType = moduleType;
        this.datas = datas;
    }

    public HomeListData(int moduleType, int moduleId, List<? extends InfHomeBean> datas) {
        this.moduleType = moduleType;
        this.datas = datas;
        this.moduleId = moduleId;
    }

    public HomeListData(int moduleType, int moduleId, List<? extends InfHomeBean> datas, ModuleExtras moduleExtras) {
        this.moduleType = moduleType;
        this.datas = datas;
        this.moduleId = moduleId;
        this.moduleExtras = moduleExtras;
    }

    public HomeListData(int moduleType, int moduleId, String moduleName, List<? extends InfHomeBean> datas) {
        this.moduleType = moduleType;
        this.datas = datas;
        this.moduleId = moduleId;
        this.moduleName = moduleName;
    }

    /**
     * Takes channelId as the first of three int arguments, while every other constructor puts
     * moduleType first; swapping them still compiles but fills the wrong fields.
     */
    public HomeListData(int channelId, int moduleType, int moduleId, List<? extends InfHomeBean> datas) {
        this.moduleType = moduleType;
        this.datas = datas;
        this.moduleId = moduleId;
        this.channelId = channelId;
    }


    public int getChannelId() {
        return channelId;
    }

    /**
     * Returned as a wildcard list of InfHomeBean subtypes, so callers can read items but can't add
     * to it without a cast.
     */
    public List<? extends InfHomeBean> getDatas() {
        return datas;
    }

    public ModuleExtras getModuleExtras() {
        return moduleExtras;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setDatas(List<? extends InfHomeBean> datas) {
        this.datas = datas;
    }

    public void setModuleExtras(ModuleExtras moduleExtras) {
        this.moduleExtras = moduleExtras;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * The key HomeDataBean's lookup methods compare against; 0 when never set.
     */
    private int moduleType;
    private List<? extends InfHomeBean> datas;
    private int    moduleId;
    /** 频道Id */
    private int    channelId;

    private String moduleName;

    private ModuleExtras moduleExtras;
}
