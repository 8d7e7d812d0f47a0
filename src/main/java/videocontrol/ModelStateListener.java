package videocontrol;

/**
 * Touch and load events of the 3D model view. A touch on the model calls onModelTouched (the page's
 * first-use guide), then enters clean mode (the page hides its overlays), as a tap on a 2D viewer
 * does; the page leaves clean mode when the model has loaded.
 */
public interface ModelStateListener {

    void onEnterCleanMode();

    void onModelTouched();

    void onExitCleanMode();
}
