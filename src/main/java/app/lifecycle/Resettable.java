/*
 * Contract for objects that can be reset and released.
 */
package app.lifecycle;

public interface Resettable {
    void reset();

    void release();
}
