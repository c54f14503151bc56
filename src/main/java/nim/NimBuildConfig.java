package nim;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class NimBuildConfig {
  /**
   * Compile-time constants are copied into callers, which must be rebuilt after edits.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.wellebex.nim";
  public static final String BUILD_TYPE = "release";
}
