package style.config;

/**
 * Release constants for com.wellebex.style.base, with DEBUG off.
 */
public final class StyleBaseBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.wellebex.style.base";
  public static final String BUILD_TYPE = "release";
}
