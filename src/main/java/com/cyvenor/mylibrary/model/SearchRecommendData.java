/*
 * Holds a list of SearchRecommendDetailData items and an allSize count, extending JsonEntity;
 * allSize is set separately, and nothing here ties it to the list's actual size.
 */
package com.cyvenor.mylibrary.model;

import com.rallerel.imgo.entity.JsonEntity;

import java.util.List;

public class SearchRecommendData extends JsonEntity {
    private int allSize;
    private List<SearchRecommendDetailData> items;

    public int getAllSize() {
        return allSize;
    }

    public List<SearchRecommendDetailData> getItems() {
        return items;
    }

    public void setAllSize(int allSize) {
        this.allSize = allSize;
    }

    public void setItems(List<SearchRecommendDetailData> items) {
        this.items = items;
    }
}
