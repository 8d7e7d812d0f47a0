package buildinfo;

/**
 * Build facts of the running app. MainApplication fills them in at start; until then they hold
 * their defaults (false, null, 0).
 */
public final class BuildInfo {

    public static boolean debug;
    public static String applicationId;
    public static String buildType;
    public static int versionCode;
    public static String versionName;

    private BuildInfo() {
    }
}
