/*
 * JsonEntity wrapper holding the list of TimbreBean voice options. The list stays null until it is
 * set.
 */
package com.elvitia.main_forum.explain.model;

import com.velrelor.entity.JsonEntity;

import java.util.List;

public class TimbreListBean extends JsonEntity {
    private List<TimbreBean> timbreList;

    public List<TimbreBean> getTimbreList() {
        return timbreList;
    }

    public void setTimbreList(List<TimbreBean> timbreList) {
        this.timbreList = timbreList;
    }
}
