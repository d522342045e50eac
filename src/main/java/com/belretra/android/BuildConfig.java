package com.belretra.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belretra.android";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2024030411;
  public static final String VERSION_NAME = "4.9";
}
