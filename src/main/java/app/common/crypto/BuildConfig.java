package app.common.crypto;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_ID = "com.cyvenor.cdn";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "3.0.5";
}
