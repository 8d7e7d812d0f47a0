/*
 * Static global settings shared across the face flow; for example, toastDelayMillis sets how long
 * the permission banner stays shown.
 */
package app.face;

public class FaceConfig
{
    public static String appKey;
    public static String appId;
    public static long toastDelayMillis = 2000L;
    public static boolean permissionToastEnabled;
    public static boolean loggable;
    public static boolean debugMode;
    public static String language = "";
}
