package iguide;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class IguideBuildConfig {
  /**
   * Compile-time constants: callers hold copies, so edits require recompiling them.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.wellebex.iguide";
  public static final String BUILD_TYPE = "release";
}
