package app.selfpay.config;

/**
 * Build constants for this module: a release build with debug off.
 */
public final class SelfpayBuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.wellebex.selfpay";
  public static final String buildType = "release";
}
