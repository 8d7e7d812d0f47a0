/*
 * Declares a single method, destroy(), with no arguments and no result.
 */
package app.lifecycle2;

public interface Destroyable {

    void destroy();
}
