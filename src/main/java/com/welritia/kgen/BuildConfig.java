package com.welritia.kgen;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.welritia.kgen";
  public static final String BUILD_TYPE = "release";
  public static final String BASE_URL = "https://prod-platform-protocols.example";
}
