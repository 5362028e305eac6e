package com.support.nam;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final Boolean DEBUG_MODE = false;
}
