package com.app.howtopayoffdebt;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.app.howtopayoffdebt";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1046;
  public static final String VERSION_NAME = "1046.0";
}
