package garsario;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class GarsarioBuildConfig {
  /**
   * Inlined into callers at compile time; changing these means recompiling callers.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.wellebex.garsario";
  public static final String BUILD_TYPE = "release";
}
