/*
 * Wraps a list of antique recommendation items under the name contents, stored and returned as
 * given with no copy or null check.
 */
package com.elvitia.mylibrary.model;

import com.velrelor.entity.JsonEntity;
import com.elvitia.basecore.model.ItemAntiqueRecommend;

import java.util.List;

public class AntiqueRecChangeData extends JsonEntity {

    private List<ItemAntiqueRecommend> contents;

    public List<ItemAntiqueRecommend> getContents() {
        return contents;
    }

    public void setContents(List<ItemAntiqueRecommend> contents) {
        this.contents = contents;
    }
}
