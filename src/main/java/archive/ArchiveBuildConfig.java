package archive;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class ArchiveBuildConfig {
  /**
   * Compile-time constants are inlined into callers, so changes need those recompiled.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.wellebex.archive";
  public static final String BUILD_TYPE = "release";
}
