/*
 * Callbacks following host lifecycle steps, plus player release and back press.
 */
package listener;

public interface PlayerLifecycleListener {
    void onCreate();
    void onPause();
    void onResume();
    void onDestroy();
    void onRelease();
    void onBackPressed();
    void onStop();
}
