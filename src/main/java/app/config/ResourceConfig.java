package app.config;

/**
 * Where the game's downloaded resources are unpacked; images are read from its "images" folder.
 * Null until the resources were fetched.
 */
public final class ResourceConfig {
    public static String resourcePath;

    private ResourceConfig() {
    }
}
