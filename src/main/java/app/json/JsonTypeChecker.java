/*
 * Walks a type by reflection and throws a RuntimeException at the first part that is neither a
 * leaf type nor a JsonInterface implementation. validateRoot starts the walk. validateType handles
 * one type, recursing into array components, declared non-static non-transient fields and the
 * generic superclass. It passes parameterized types to validateParameterized, which checks the raw
 * type and each type argument. A shared visited set stops cycles, and the isUnderParameterized
 * flag allows type variables and generic raw classes only when they are reached through a
 * parameterized type.
 */
package app.json;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Parcelable;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;

import com.google.gson.JsonElement;
import com.velrelor.json.JsonInterface;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 泛型检查类
 *
 */

public class JsonTypeChecker {
    public static final boolean ENABLED = true;

    /**
     * The raw class is checked with the flag set, so List in List<Foo> is not rejected as raw,
     * while the arguments inherit the caller's flag. Example: List<Foo> passes raw List as a leaf,
     * then requires Foo to be a leaf or a JsonInterface.
     */
    public static void validateParameterized(ParameterizedType pType, String valueName, String variableName, Set<Type> visitedTypes, boolean isUnderParameterized) {
        Type rawType = pType.getRawType();
        if (!visitedTypes.contains(rawType)) {
            validateType(rawType, valueName, variableName, 0, visitedTypes, true);
        }

        for (Type type : pType.getActualTypeArguments()) {
            if (!visitedTypes.contains(type)) {
                if (type instanceof ParameterizedType) {
                    validateParameterized((ParameterizedType) type, valueName, variableName, visitedTypes, isUnderParameterized);
                } else {
                    validateType(type, valueName, variableName, 0, visitedTypes, isUnderParameterized);
                }
            }
        }

    }

    public static void validateType(@NonNull Type jType, @NonNull String valueName, @NonNull String variableName, int modifiers, @NonNull Set<Type> visitedTypes, boolean isUnderParameterized) {
        // Only field modifiers are passed in, and every other call uses 0, so this skip applies to
        // static and transient fields alone.
        if (Modifier.isTransient(modifiers) || Modifier.isStatic(modifiers)) {
            return;
        }

        if (!(jType instanceof Class)) {
            if (jType instanceof ParameterizedType) {
                validateParameterized((ParameterizedType) jType, valueName, variableName, visitedTypes, isUnderParameterized);
                return;
            }

            if (jType instanceof WildcardType) {
                // Only the first upper bound is checked; an unbounded ? resolves to Object, which
                // is neither a leaf nor a JsonInterface and so fails.
                validateType(((WildcardType) jType).getUpperBounds()[0], valueName, variableName, 0, visitedTypes, isUnderParameterized);
                return;
            }

            if (jType instanceof GenericArrayType) {
                validateType(((GenericArrayType) jType).getGenericComponentType(), valueName, variableName, 0, visitedTypes, isUnderParameterized);
                return;
            }

            // A bare type variable such as T is accepted only in a parameterized context, where
            // the actual argument is checked on its own.
            if (isUnderParameterized && (jType instanceof TypeVariable)) {
                return;
            }

            throw new RuntimeException(String.format("%s （类：%s，属性：%s） 没有实现 JsonInterface!", jType, valueName, variableName));
        }

        Class<?> jClass = (Class) jType;

        // Example: a field declared as raw List reaches here with the flag false and fails, even
        // though List is a leaf, because this test comes first.
        if (!isUnderParameterized && jClass.getTypeParameters().length > 0) {
            throw new RuntimeException(String.format("%s （类：%s，属性：%s） 必须参数化，不能为原始类型!", jClass, valueName, variableName));
        }

        if (jClass.isArray()) {
            // Components are checked with the flag cleared, so an array of a generic class fails
            // the raw-type test.
            validateType(jClass.getComponentType(), valueName, variableName, 0, visitedTypes, false);
            return;
        }

        if (isLeafType(jClass)) {
            return;
        }

        if (!JsonInterface.class.isAssignableFrom(jClass)) throw new RuntimeException(String.format("%s （类：%s，属性：%s） 没有实现 JsonInterface!", jClass, valueName, variableName));

        // Marked before the fields are walked, so a class that refers to itself, directly or
        // through its fields, is not entered again.
        visitedTypes.add(jType);
        for (Field field : jClass.getDeclaredFields()) {
            Type fType = field.getGenericType();
            if (!visitedTypes.contains(field.getGenericType())) {
                // Fields whose type is not a plain class keep the context flag; plain class fields
                // lose it. Example: in Box<T> reached as Box<Foo>, a field T value passes, while a
                // raw List field fails.
                boolean isUnderP2 = isUnderParameterized && !(fType instanceof Class);
                validateType(fType, jType.toString(), field.getName(), field.getModifiers(), visitedTypes, isUnderP2);
            }
        }

        Type superClass = jClass.getGenericSuperclass();
        // The superclass is reported under the original class and field names; Object is skipped
        // because it is not a leaf and does not implement JsonInterface.
        if (superClass != null && superClass != Object.class && !visitedTypes.contains(superClass)) {
            validateType(superClass, valueName, variableName, 0, visitedTypes, isUnderParameterized);
        }

    }

    /**
     * Accepts only Class instances. Boxed types and String pass through the Serializable test, and
     * collections and maps count as leaves, so their element types are checked only when they
     * appear as type arguments.
     */
    public static boolean isLeafType(Type type) {
        if (!(type instanceof Class)) return false;

        final Class<?> t = (Class) type;

        if (t.isPrimitive()) return true;

        if (SparseBooleanArray.class.isAssignableFrom(t)) return true;
        if (SparseIntArray.class.isAssignableFrom(t)) return true;
        if (isSparseLongArray(t)) return true;
        if (SparseArray.class.isAssignableFrom(t)) return true;
        if (SparseArrayCompat.class.isAssignableFrom(t)) return true;

        if (JsonElement.class.isAssignableFrom(t)) return true;

        if (Parcelable.class.isAssignableFrom(t)) return true;
        if (Serializable.class.isAssignableFrom(t)) return true;

        if (Collection.class.isAssignableFrom(t)) return true;
        if (Map.class.isAssignableFrom(t)) return true;

        return false;
    }

    public static void validateRoot(@NonNull Type jType) {
        // A fresh visited set per call means nothing carries over between roots.
        validateType(jType, jType.toString(), "", 0, new HashSet<>(), false);
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean isSparseLongArray(Class<?> clazz) {
        return SparseLongArray.class.isAssignableFrom(clazz);
    }
}
