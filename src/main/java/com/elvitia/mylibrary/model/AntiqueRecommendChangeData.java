/*
 * Holds a list of recommendation items together with a module extras object. Both are stored by
 * reference with no copy, and either stays null until its setter is called.
 */
package com.elvitia.mylibrary.model;

import com.velrelor.entity.JsonEntity;
import com.elvitia.basecore.model.ItemAntiqueRecommend;
import com.elvitia.basecore.model.ModuleExtras;

import java.util.List;

public class AntiqueRecommendChangeData extends JsonEntity {

    private List<ItemAntiqueRecommend> contents;
    private ModuleExtras extra;

    public List<ItemAntiqueRecommend> getContents() {
        return contents;
    }

    public ModuleExtras getExtra() {
        return extra;
    }

    public void setContents(List<ItemAntiqueRecommend> contents) {
        this.contents = contents;
    }

    public void setExtra(ModuleExtras extra) {
        this.extra = extra;
    }
}
