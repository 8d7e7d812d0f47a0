/*
 * Receives an untyped result value and, separately, a long duration.
 */
package app.h5;

public interface ValueCallback2 {

    void onResult(Object value);

    void onDuration(long duration);

}
