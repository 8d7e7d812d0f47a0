/*
 * Declares isEnabled plus retryLimit, an implicitly static final constant of 6.
 */
package app.core;

public interface Enabler {
    int retryLimit = 6;

    boolean isEnabled();
}
