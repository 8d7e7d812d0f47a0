package checker;

/**
 * Tells whether the data source SDK can run here: its native core must load, since the JNI
 * bindings load none themselves.
 */
public final class SdkChecker {
    /** Name of the SDK's native library. */
    public static final String LIBRARY = "easydatasource";

    private static Boolean available;

    private SdkChecker() {
    }

    public static synchronized boolean check() {
        if (available == null) {
            try {
                System.loadLibrary(LIBRARY);
                available = true;
            } catch (UnsatisfiedLinkError | SecurityException e) {
                available = false;
            }
        }
        return available;
    }
}
