package com.belrelia.sdk.config;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.belrelia.sdk.config";
  public static final String BUILD_TYPE = "release";
  public static final String GIT_INFO = "Git: release/5.8.6 (8d1ab6520) by Alex Rivera 2023.06.21 at 10:12:53 PDT";
}
