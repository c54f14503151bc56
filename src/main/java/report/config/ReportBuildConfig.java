package report.config;

/**
 * Release constants for com.wellebex.report, with DEBUG off.
 */
public final class ReportBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.wellebex.report";
  public static final String BUILD_TYPE = "release";
}
