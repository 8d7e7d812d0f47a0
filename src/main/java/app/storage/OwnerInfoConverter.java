/*
 * Lets Room store an OwnerInfo in a single text column. fastjson writes it as a JSON object and
 * parses it back.
 */
package app.storage;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.elvitia.basecore.model.OwnerInfo;

/**
 * OwnerInfo TypeConverter (via fastjson)
 */

public class OwnerInfoConverter {
    @TypeConverter
    public String ownerInfoToJson(OwnerInfo ownerInfo) {
        return JSON.toJSONString(ownerInfo);
    }

    @TypeConverter
    public OwnerInfo jsonToOwnerInfo(String json) {
        return JSON.parseObject(json, OwnerInfo.class);
    }
}
