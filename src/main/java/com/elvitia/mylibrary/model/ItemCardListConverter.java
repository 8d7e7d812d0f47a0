/*
 * Room uses this pair of methods to store a list of ItemCardBean in one text column as a fastjson
 * array string, and to rebuild the list when the row is read.
 */
package com.elvitia.mylibrary.model;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.elvitia.basecore.model.ItemCardBean;

import java.util.List;

public class ItemCardListConverter {


    @TypeConverter
    public String listToJson(List<ItemCardBean> value) {
        return JSON.toJSONString(value);
    }

    @TypeConverter
    public List<ItemCardBean> jsonToList(String value) {
        return JSON.parseArray(value, ItemCardBean.class);
    }

}
