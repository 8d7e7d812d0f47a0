package com.rallerel.media.report.entity2;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * A report part whose public text fields are its report keys; unset fields are left out. The
 * common block of an event (a CommonBean field) adds its keys too.
 */
public class ScanEntity {
    public HashMap<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        for (Field field : getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Object value = field.get(this);
                if (value instanceof String) {
                    map.put(field.getName(), (String) value);
                } else if (value instanceof CommonBean) {
                    map.putAll(((CommonBean) value).toMap());
                }
            } catch (IllegalAccessException e) {
                // public fields only
            }
        }
        return map;
    }
}
