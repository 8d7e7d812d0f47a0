/*
 * Declares resume, pause and destroy callbacks, each taking no arguments.
 */
package app.ar;

public interface ArLifecycle {

    void onResume();

    void onPause();

    void onDestroy();

}
