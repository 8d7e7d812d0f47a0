/*
 * Fixed build flags: debugging off, a package name string, and the release build type.
 */
package app.decode;

public final class ScanConstants {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.king.zxing";
    public static final String BUILD_TYPE = "release";
}
