package evnotec;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class EvnotecBuildConfig {
  /**
   * Generated for a release build. Edits are overwritten on the next build.
   */
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.wellebex.evnotec";
  public static final String BUILD_TYPE = "release";
}
