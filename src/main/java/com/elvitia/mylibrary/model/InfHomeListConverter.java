/*
 * Room type converter that stores a list of InfHomeBean or any of its subtypes as a fastjson array
 * string and reads it back.
 */
package com.elvitia.mylibrary.model;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.elvitia.basecore.model.InfHomeBean;

import java.util.List;

public class InfHomeListConverter {

    @TypeConverter
    public String listToJson(List<? extends InfHomeBean> value) {
        return JSON.toJSONString(value);
    }

    @TypeConverter
    public List<? extends InfHomeBean> jsonToInfHomeList(String value) {
        if (value == null) {
            return null;
        }
        JSON.parseArray(value);
        return JSON.parseArray(value, InfHomeBean.class);
    }
}
