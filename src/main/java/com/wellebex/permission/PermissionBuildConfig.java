package com.wellebex.permission;

/**
 * Build constants of the permission library.
 */
public final class PermissionBuildConfig {
  /**
   * Fixed at false, so any branch guarded by this flag never runs.
   */
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.wellebex.permission";
  public static final String BUILD_TYPE = "release";
}
