/*
 * Emptiness checks for objects of unknown type. isEmpty tries null, arrays, character sequences,
 * collections, maps and the Android sparse and array-map containers in turn. Any other type counts
 * as not empty. The negated and Collection-only variants are built on these checks.
 */
package dolphin.util;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * @Description 对象工具类
 */
public final class ObjectUtil {

    /**
     * 判断数组,集合,字符串,字符为空
     **/
    public static boolean isEmpty(final Object o) {
        if (o == null) {
            return true;
        } else if (o.getClass().isArray()) {
            // Reflection handles primitive arrays too, so an int[0] counts as empty.
            return Array.getLength(o) == 0;
        } else if (o instanceof CharSequence) {
            // Only zero length counts as empty, so " " is not empty.
            return o.toString().length() == 0;
        } else if (o instanceof Collection) {
            return ((Collection) o).isEmpty();
        } else if (o instanceof Map) {
            return ((Map) o).isEmpty();
        } else if (o instanceof SimpleArrayMap) {
            return ((SimpleArrayMap) o).isEmpty();
        } else if (o instanceof SparseArray) {
            return ((SparseArray) o).size() == 0;
        } else if (o instanceof SparseBooleanArray) {
            return ((SparseBooleanArray) o).size() == 0;
        } else if (o instanceof SparseIntArray) {
            return ((SparseIntArray) o).size() == 0;
        } else if (o instanceof SparseLongArray) {
            return ((SparseLongArray) o).size() == 0;
        } else if (o instanceof LongSparseArray) {
            return ((LongSparseArray) o).size() == 0;
        } else if (o instanceof android.util.LongSparseArray) {
            return (((android.util.LongSparseArray) o)).size() == 0;
        }
        // Unlisted types, such as an Integer 0, are never empty.
        return false;
    }

    public static boolean isNotEmpty(final Object o) {
        return !isEmpty(o);
    }

    public static boolean isCollectionEmpty(Collection collection) {
        return null == collection || collection.isEmpty();
    }

    public static boolean isCollectionNotEmpty(Collection collection) {
        return !isCollectionEmpty(collection);
    }

}
