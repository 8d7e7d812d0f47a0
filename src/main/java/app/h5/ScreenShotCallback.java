package app.h5;

/**
 * Callback that a page host sets on the web view for screenshots the page asks for.
 */
public interface ScreenShotCallback {
}
