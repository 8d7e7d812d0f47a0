package com.elvitia.mylibrary.model;

import com.velrelor.json.JsonInterface;

/**
 * One recommended search word; name is the text shown as a tag and searched when tapped.
 */
public class SearchRecommendDetailData implements JsonInterface {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
