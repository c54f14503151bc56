package patient.config;

/**
 * Release constants for com.wellebex.patient, with DEBUG off.
 */
public final class PatientBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.wellebex.patient";
  public static final String BUILD_TYPE = "release";
}
