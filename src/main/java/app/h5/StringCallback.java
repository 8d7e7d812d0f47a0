/*
 * Receives start and finish notices, each carrying a URL.
 */
package app.h5;

public interface StringCallback {

    void onStart(String url);

    void onFinish(String url);

}
