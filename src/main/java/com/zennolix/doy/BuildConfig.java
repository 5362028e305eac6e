package com.zennolix.doy;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.zennolix.doy";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.0.23";
  public static final int VERSION_CODE = 3023;
  public static final Boolean DEBUG_MODE = false;
}
