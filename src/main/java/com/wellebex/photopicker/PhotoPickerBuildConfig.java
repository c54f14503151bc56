package com.wellebex.photopicker;

/**
 * Build constants of the photo picker library.
 */
public final class PhotoPickerBuildConfig {
  /**
   * Fixed at false, so any branch guarded by this flag never runs.
   */
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.wellebex.photopicker";
  public static final String BUILD_TYPE = "release";
}
