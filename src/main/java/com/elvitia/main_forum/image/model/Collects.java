package com.elvitia.main_forum.image.model;

import com.velrelor.json.JsonInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The collections that a post belongs to; ForumImgBean reads the first one.
 */
public class Collects implements JsonInterface {

    private List<CollectInfo> collects = new ArrayList<>();

    public List<CollectInfo> getCollects() {
        return collects;
    }

    public void setCollects(List<CollectInfo> collects) {
        this.collects = collects;
    }
}
