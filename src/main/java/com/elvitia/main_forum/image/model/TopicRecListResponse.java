package com.elvitia.main_forum.image.model;

import com.velrelor.json.JsonInterface;
import com.elvitia.basecore.model.TopicBean;

import java.util.List;

/**
 * Topics offered on the publish screen, recommended or found by a keyword search.
 */
public class TopicRecListResponse implements JsonInterface {

    private List<TopicBean> contents;

    public List<TopicBean> getContents() {
        return contents;
    }

    public void setContents(List<TopicBean> contents) {
        this.contents = contents;
    }
}
