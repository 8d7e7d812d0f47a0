/*
 * Represents one module of a home channel: a moduleType key, a moduleId and the module's items as
 * any InfHomeBean subtype. HomeDataBean finds modules by matching moduleType.
 */
package com.cyvenor.basecore.model;

import com.cyvenor.json.JsonInterface;

import java.util.List;

public class HomeListData implements JsonInterface {
    private int channelId;//	频道id
    private int moduleType;//	int	模块类型
    private int moduleId;
    /**
     * Because of the wildcard type, the items can be read as InfHomeBean, but only null can be
     * added through this field.
     */
    private List<? extends InfHomeBean> datas;


    public HomeListData() {
    }

    /**
     * moduleId and channelId stay 0 here.
     */
    public HomeListData(int key, List<? extends InfHomeBean> lists) {
        this.moduleType = key;
        this.datas = lists;
    }

    public HomeListData(int key, int id, List<? extends InfHomeBean> lists) {
        this.moduleType = key;
        this.datas = lists;
        this.moduleId = id;
    }

    public int getChannelId() {
        return channelId;
    }

    public List<? extends InfHomeBean> getDatas() {
        return datas;
    }

    public int getModuleId() {
        return moduleId;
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

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }
}
