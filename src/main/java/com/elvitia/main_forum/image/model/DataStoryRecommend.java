/*
 * Holds the list of related-antique recommendation entries from a response, read and written
 * through one getter and setter pair.
 */
package com.elvitia.main_forum.image.model;

import com.velrelor.entity.JsonEntity;
import com.elvitia.basecore.ui.feed.RelaAntiqueRecommend;

import java.util.List;

/**
 * 相关文物推荐数据
 */
public class DataStoryRecommend extends JsonEntity {
    /**
     * Null until setContents runs or a parser fills it.
     */
    private List<RelaAntiqueRecommend> contents;

    public List<RelaAntiqueRecommend> getContents() {
        return contents;
    }

    public void setContents(List<RelaAntiqueRecommend> contents) {
        this.contents = contents;
    }
}
