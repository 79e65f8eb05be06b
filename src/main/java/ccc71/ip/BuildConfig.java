package ccc71.ip;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ccc71.bmw.icons.mv";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "battery_mv";
  public static final int VERSION_CODE = 106;
  public static final String VERSION_NAME = "1.0.2";
}
