/*
 * Compile-time constants that mark the main module as a non-debug release build.
 */
package app.main.config;

public final class MainBuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.wellebex.main";
  public static final String buildType = "release";
}
