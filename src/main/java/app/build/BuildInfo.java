/*
 * Constants giving the application id, release build type and disabled debug flag.
 */
package app.build;

/**
 * our build information
 */
public final class BuildInfo {

    public static final String APPLICATION_ID = "com.elvitia.comment";
    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;
}
