/*
 * JSON response entity for recommended search results: allSize carries the total count reported by
 * the server, and items holds the returned entries.
 */
package com.elvitia.mylibrary.model;

import com.velrelor.entity.JsonEntity;

import java.util.List;

public class SearchRecommendData extends JsonEntity {

    /**
     * Set separately from items, so it can differ from items.size(), for example when only part of
     * the results is returned.
     */
    private int allSize;
    private List<SearchRecommendDetailData> items;

    public int getAllSize() {
        return allSize;
    }

    public void setAllSize(int allSize) {
        this.allSize = allSize;
    }

    public List<SearchRecommendDetailData> getItems() {
        return items;
    }

    public void setItems(List<SearchRecommendDetailData> items) {
        this.items = items;
    }


}
