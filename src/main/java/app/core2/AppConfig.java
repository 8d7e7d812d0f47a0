/*
 * Fixed build settings: debugging off, a release build type and the application identifier.
 */
package app.core2;

public final class AppConfig {
    public static final boolean debug = false;
    public static final String applicationId = "com.elvitia.basecore";
    public static final String buildType = "release";
}
