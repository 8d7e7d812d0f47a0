/*
 * Room converter pair that stores an ArrayList<String> as JSON array text using fastjson.
 */
package app.storage;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * ArrayList<String> TypeConverter (via fastjson)
 */

public class StringListConverter {
    @TypeConverter
    public ArrayList<String> jsonToStringList(String json) {
        List<String> stringList = JSON.parseArray(json, String.class);
        // parseArray returns a List, so its elements are copied into a new ArrayList to match the
        // declared column type.
        return new ArrayList(stringList);
    }

    @TypeConverter
    public String stringListToJson(ArrayList<String> list) {
        return JSON.toJSONString(list);
    }

}
