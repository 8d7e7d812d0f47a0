package app.config7;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String VERSION_SUFFIX = "";
    public static final String BUILD_TYPE = "release";
}
