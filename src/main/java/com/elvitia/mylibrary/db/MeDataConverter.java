/*
 * Room type converters that turn the banner and channel lists into JSON text columns and parse
 * them back with fastjson; each pair must name the same element class, so a saved list reads back
 * as the same type.
 */
package com.elvitia.mylibrary.db;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.elvitia.basecore.model.ItemCardBean;
import com.elvitia.basecore.model.TopImageBean;

import java.util.List;

/**
 * Stores the banner and channel lists of the "me" data as JSON text (via fastjson).
 */
public class MeDataConverter {
    @TypeConverter
    public String bannersToJson(List<TopImageBean> list) {
        return JSON.toJSONString(list);
    }

    @TypeConverter
    public List<TopImageBean> jsonToBanners(String json) {
        return JSON.parseArray(json, TopImageBean.class);
    }

    @TypeConverter
    public String channelToJson(List<ItemCardBean> list) {
        return JSON.toJSONString(list);
    }

    @TypeConverter
    public List<ItemCardBean> jsonToChannel(String json) {
        return JSON.parseArray(json, ItemCardBean.class);
    }
}
