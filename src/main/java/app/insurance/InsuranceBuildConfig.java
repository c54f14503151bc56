/*
 * Build constants for a release build, with debugging off, and its application id.
 */
package app.insurance;

public final class InsuranceBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.wellebex.medical.insurance";
    public static final String BUILD_TYPE = "release";
}
