package com.renvovel.student;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renvovel.student";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiaomi_release";
  public static final int VERSION_CODE = 18;
  public static final String VERSION_NAME = "1.3.2";
  // Fields from build type: release
  public static final int db_version = 1019;
  public static final boolean LOG_DEBUG = false;
}
