/*
 * JSON response entity that wraps a single ItemMuseumRecommend under the key "contents", read
 * through getContents after parsing.
 */
package com.elvitia.mylibrary.model;

import com.velrelor.entity.JsonEntity;
import com.elvitia.basecore.model.ItemMuseumRecommend;

public class MuseumRecChangeData extends JsonEntity {
    private ItemMuseumRecommend contents;

    public ItemMuseumRecommend getContents() {
        return contents;
    }

    public void setContents(ItemMuseumRecommend contents) {
        this.contents = contents;
    }
}
