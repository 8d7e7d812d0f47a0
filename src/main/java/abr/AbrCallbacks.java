package abr;

/**
 * Callbacks of the adaptive-bitrate native library.
 */
public final class AbrCallbacks {

    private AbrCallbacks() {
    }

    /**
     * Receives the library's events. The library declares none that the app must answer, so an
     * empty listener is complete.
     */
    public interface Listener {
    }
}
