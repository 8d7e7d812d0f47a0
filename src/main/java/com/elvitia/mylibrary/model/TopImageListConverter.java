/*
 * Room uses this pair of methods to store a list of TopImageBean in one text column as a fastjson
 * array string, and to rebuild the list when the row is read.
 */
package com.elvitia.mylibrary.model;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.elvitia.basecore.model.TopImageBean;

import java.util.List;

public class TopImageListConverter {

    @TypeConverter
    public String listToJson(List<TopImageBean> value) {
        return JSON.toJSONString(value);
    }

    @TypeConverter
    public List<TopImageBean> jsonToList(String value) {
        return JSON.parseArray(value, TopImageBean.class);
    }

}
