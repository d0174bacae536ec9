package com.belrelia.sdk.ui.base;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.belrelia.sdk.ui.base";
  public static final String BUILD_TYPE = "release";
  public static final String GIT_INFO = "Git: release/5.8.6 (8d1ab6520) by Sam Taylor 2023.06.21 at 10:12:54 PDT";
}
