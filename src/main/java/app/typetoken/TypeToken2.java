/*
 * Captures a concrete generic type at runtime from an anonymous subclass, and also serves as a
 * result callback with success and error methods. The constructor resolves the type once and
 * stores it in the public type field.
 */
package app.typetoken;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 用于对拥有泛型接口的函数，传入一个确定的泛型类型，例如：
 * <pre> {@code
 *   TypeToken2<List<String>> typeToken = new TypeToken2<List<String>>(){...};
 * } </pre>
 * 之后可以通过{@code typeToken.type}获取携带运行时的泛型类型的type
 */
@SuppressWarnings("unused")
public abstract class TypeToken2<T> {
    private static final boolean assertionsOff = true;
    public Type type;

    public TypeToken2() {
        this.type = resolveTypeArgument(this.getClass());
    }

    /**
     * Reads the first type argument of the direct superclass; a subclass that passes no type
     * argument throws. Example: new TypeToken2<List<String>>(){} yields the canonical List<String>
     * type.
     */
    public static Type resolveTypeArgument(Class<?> cls) {
        Type superType = cls.getGenericSuperclass();
        if (superType instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        } else {
            ParameterizedType parameterized = (ParameterizedType) superType;
            if (!assertionsOff && parameterized == null) {
                throw new AssertionError();
            } else {
                return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
            }
        }
    }

    public abstract void onResult(T data);

    public abstract void onError(int status, String message);
}
