package com.obbetia.skyeasy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obbetia.skyeasy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 125;
  public static final String VERSION_NAME = "2.1.125.0325";
  // Fields from build type: release
  public static final boolean LOG_DEBUG = false;
  public static final int MAX_HISTORY = 10;
  public static final boolean USE_CANARY = false;
}
