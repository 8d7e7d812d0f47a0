package app.scan;

public final class BuildConfig {

    // 调试模式开关
    public static final boolean debug = false;

    // 库的包名
    public static final String libraryPackageName = "com.king.camera.scan";

    // 构建类型
    public static final String buildType = "release";
}
