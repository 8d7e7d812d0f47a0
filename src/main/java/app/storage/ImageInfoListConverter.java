/*
 * Lets Room store a List<ImageInfo> in one text column. fastjson writes the list as a JSON array
 * and parses it back into ImageInfo objects.
 */
package app.storage;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.elvitia.basecore.model.ImageInfo;

import java.util.List;

/**
 * List<ImageInfo> TypeConverter (via fastjson)
 */

public class ImageInfoListConverter {

    @TypeConverter
    public String imageInfoListToJson(List<ImageInfo> imageInfos) {
        return JSON.toJSONString(imageInfos);
    }

    @TypeConverter
    public List<ImageInfo> jsonToImageInfoList(String json) {
        return JSON.parseArray(json, ImageInfo.class);

    }
}
