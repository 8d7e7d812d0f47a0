/*
 * Records labelled events and errors, with a flush operation.
 */
package app.h5;

public interface Tracker {

    void trackEvent(String label, String params);

    void flush();

    void trackError(String errorMessage, String source);

}
