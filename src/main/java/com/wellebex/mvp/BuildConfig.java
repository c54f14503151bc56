package com.wellebex.mvp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.wellebex.mvp";
  public static final String BUILD_TYPE = "release";
}
