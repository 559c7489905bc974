package com.ralvarel.pumawallet;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ralvarel.pumawallet";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ralvarel";
  public static final int VERSION_CODE = 20670;
  public static final String VERSION_NAME = "3.9.9";
}
