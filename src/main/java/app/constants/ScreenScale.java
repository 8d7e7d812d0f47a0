package app.constants;

/**
 * UI scale factor that screens multiply their sizes by; 1 means no scaling.
 */
public final class ScreenScale {
    public static float scale = 1.0f;

    private ScreenScale() {
    }
}
