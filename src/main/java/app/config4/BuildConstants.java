/*
 * Holds fixed build values: an application id, the release build type and debugging switched off.
 */
package app.config4;

public final class BuildConstants {

    public static final String APPLICATION_ID = "com.example.config";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
