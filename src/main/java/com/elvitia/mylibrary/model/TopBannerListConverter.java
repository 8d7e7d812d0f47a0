/*
 * Room uses this pair of methods to store a list of TopBannerDataBean in one text column as a
 * fastjson array string, and to rebuild the list when the row is read.
 */
package com.elvitia.mylibrary.model;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.elvitia.basecore.model.TopBannerDataBean;

import java.util.List;

public class TopBannerListConverter {

    @TypeConverter
    public String listToJson(List<TopBannerDataBean> value) {
        return JSON.toJSONString(value);
    }

    @TypeConverter
    public List<TopBannerDataBean> jsonToList(String value) {
        return JSON.parseArray(value, TopBannerDataBean.class);
    }

}
