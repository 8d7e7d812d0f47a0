package app.flutter;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velrelor.shanhai.flutter";
  public static final String BUILD_TYPE = "release";
}
