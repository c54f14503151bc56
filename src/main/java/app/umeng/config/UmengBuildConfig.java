/*
 * Compile-time constants that mark the umeng module as a non-debug release build.
 */
package app.umeng.config;

public final class UmengBuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.wellebex.umeng";
  public static final String buildType = "release";
}
