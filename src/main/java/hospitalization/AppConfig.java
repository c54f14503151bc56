/*
 * Fixed build constants for the hospitalization module, marking a release build with debugging
 * off.
 */
package hospitalization;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.hospitalization";
  public static final String BUILD_TYPE = "release";
}
