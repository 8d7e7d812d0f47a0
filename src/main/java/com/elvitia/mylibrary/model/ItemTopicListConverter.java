/*
 * Room uses this pair of methods to store a list of ItemTopicBean in one text column as a fastjson
 * array string, and to rebuild the list when the row is read.
 */
package com.elvitia.mylibrary.model;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.elvitia.basecore.model.ItemTopicBean;

import java.util.List;

public class ItemTopicListConverter {

    @TypeConverter
    public String listToJson(List<ItemTopicBean> value) {
        return JSON.toJSONString(value);
    }

    @TypeConverter
    public List<ItemTopicBean> jsonToList(String value) {
        return JSON.parseArray(value, ItemTopicBean.class);
    }

}
