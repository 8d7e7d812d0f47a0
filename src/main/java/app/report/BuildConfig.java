package app.report;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elvitia.mylibrary";
  public static final String BUILD_TYPE = "release";
}
