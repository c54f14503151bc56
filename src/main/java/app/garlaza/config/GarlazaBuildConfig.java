/*
 * Compile-time constants that mark the garlaza module as a non-debug release build.
 */
package app.garlaza.config;

public final class GarlazaBuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.wellebex.garlaza";
  public static final String buildType = "release";
}
