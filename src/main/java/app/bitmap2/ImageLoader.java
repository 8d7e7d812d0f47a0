package app.bitmap2;

/**
 * A bitmap loading request as LoaderBuilder configures and builds it.
 */
public interface ImageLoader {

    /**
     * Hears the outcome of a load.
     */
    interface Listener {
    }
}
