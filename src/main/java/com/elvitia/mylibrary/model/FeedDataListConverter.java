/*
 * Room uses this pair of methods to store a list of FeedDataBean in one text column as a fastjson
 * array string, and to rebuild the list when the row is read.
 */
package com.elvitia.mylibrary.model;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.elvitia.basecore.ui.feed.FeedDataBean;

import java.util.List;

public class FeedDataListConverter {

    @TypeConverter
    public String listToJson(List<FeedDataBean> value) {
        return JSON.toJSONString(value);
    }

    @TypeConverter
    public List<FeedDataBean> jsonToList(String value) {
        return JSON.parseArray(value, FeedDataBean.class);
    }
}
