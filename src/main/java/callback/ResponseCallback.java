package callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Result of an HTTP request whose JSON body is read as T.
 */
public abstract class ResponseCallback<T> {

    public abstract void onSuccess(T data);

    /**
     * @param code HTTP status, or a negative value when no answer came
     * @param msg  what went wrong
     */
    public abstract void onFailure(int code, String msg);

    /** The T of the subclass, which the body is parsed into; Object when it is not declared. */
    public Type getType() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
