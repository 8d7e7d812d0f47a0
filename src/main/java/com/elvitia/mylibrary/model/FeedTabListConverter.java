/*
 * Room uses this pair of methods to store a list of FeedTabDataBean in one text column as a
 * fastjson array string, and to rebuild the list when the row is read.
 */
package com.elvitia.mylibrary.model;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.elvitia.basecore.model.FeedTabDataBean;

import java.util.List;

public class FeedTabListConverter {

    @TypeConverter
    public String listToJson(List<FeedTabDataBean> value) {
        return JSON.toJSONString(value);
    }

    @TypeConverter
    public List<FeedTabDataBean> jsonToList(String value) {
        return JSON.parseArray(value, FeedTabDataBean.class);
    }

}
