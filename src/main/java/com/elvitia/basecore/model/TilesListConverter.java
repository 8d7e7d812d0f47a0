/*
 * Lets Room store a List<TilesDataBean> in one column by writing it as a fastjson string and
 * parsing it back into TilesDataBean elements.
 */
package com.elvitia.basecore.model;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class TilesListConverter {
    @TypeConverter
    public  String toJson(List<TilesDataBean> BakStatusList) {
       return JSON.toJSONString(BakStatusList);
    }

    //这种方法的要和上面的参数要相等
    @TypeConverter
    public  List<TilesDataBean> fromJson(String jsonStr) {
        return JSON.parseArray(jsonStr, TilesDataBean.class);
    }
}
