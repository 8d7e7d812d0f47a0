package videocontrol;

/**
 * Touch and load events of the 3D model view. A touch on the model enters clean mode (the page
 * hides its overlays); the page leaves clean mode when the model has loaded.
 */
public interface ModelStateListener {

    void onEnterCleanMode();

    void onModelTouched();

    void onExitCleanMode();
}
