/*
 * Fixed build constants for the department module: a release build with debugging off.
 */
package department;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.department";
  public static final String BUILD_TYPE = "release";
}
