package com.rallerel.media.report.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * Turns a report entity into request parameters: each public field that is set, as text. A field
 * that holds another entity (the common part, the service part) adds that entity's fields.
 */
public class ReportMapper {
    public static HashMap<String, String> toMap(Object bean) {
        HashMap<String, String> map = new HashMap<>();
        put(map, bean);
        return map;
    }

    private static void put(HashMap<String, String> map, Object bean) {
        if (bean == null) {
            return;
        }
        for (Field field : bean.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Object value;
            try {
                value = field.get(bean);
            } catch (IllegalAccessException e) {
                continue;
            }
            if (value == null) {
                continue;
            }
            Class<?> type = field.getType();
            if (type == String.class || type.isPrimitive() || value instanceof Number || value instanceof Boolean) {
                map.put(field.getName(), String.valueOf(value));
            } else if (type.getName().startsWith("com.rallerel.media.report.entity")) {
                put(map, value);
            }
        }
    }
}
