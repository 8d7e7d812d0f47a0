/*
 * One reset operation with no arguments, for any object that implements it.
 */
package app.callback;

/**可重置*/
public interface Resettable {
    void reset();
}
