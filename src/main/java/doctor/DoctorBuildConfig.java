package doctor;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class DoctorBuildConfig {
  /**
   * These constants are inlined at compile time; callers must be recompiled after changes.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.wellebex.doctor";
  public static final String BUILD_TYPE = "release";
}
