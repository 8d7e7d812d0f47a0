/*
 * Compile-time build constants for version, package name and push server address. DEBUG is a false
 * constant, so the DEBUG-guarded flags in AppInitializer are always false.
 */
package app.config6;

public final class AppConfig {

    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 69;
    public static final String VERSION_NAME = "2.2.0";
    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.example.app";

    public static final String PUSH_SERVER_URL = "https://restapi.getui.com/";
}
