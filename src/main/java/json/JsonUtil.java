package json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON 工具类 (Gson).
 * Parsing an empty or null text, or a null element, gives null; a malformed text throws Gson's
 * JsonSyntaxException, which callers catch.
 */
public final class JsonUtil {

    public static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(JsonElement json, Class<T> clazz) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(JsonElement json, Type type) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        return GSON.fromJson(json, type);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parseBean(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parseParameter(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    /**
     * Each element of the array parsed as elementType; a null array gives an empty list.
     */
    public static <T> List<T> toList(JsonArray array, Type elementType) {
        List<T> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (JsonElement element : array) {
            T item = fromJson(element, elementType);
            list.add(item);
        }
        return list;
    }

    public static <T> List<T> parseList(JsonArray array, Type elementType) {
        return toList(array, elementType);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static String toJson(Object object, Type type) {
        return GSON.toJson(object, type);
    }

    public static String toJsonString(Object object) {
        return toJson(object);
    }

    /**
     * The object as a JSONObject, or null when it is null or not a JSON object.
     */
    public static JSONObject toJsonObject(Object object) {
        if (object == null) {
            return null;
        }
        try {
            return new JSONObject(toJson(object));
        } catch (JSONException e) {
            return null;
        }
    }
}
