package com.google.android.filament;

/**
 * Stand-in for the model viewer's control interface, as the app's viewer implements it.
 */
public interface IModelController {
    void enterCleanMode();

    void quitCleanMode();

    void zoomIn(Float scale);

    void zoomOut(Float scale);

    void resetModel();

    void releaseData();
}
