/*
 * Fixed release-build flags and package name for the com.wellebex.register package.
 */
package app.registerconfig;

public final class RegisterConfig {
    public static final boolean DEBUG = false;
    public static final String REGISTER_PACKAGE = "com.wellebex.register";
    public static final String BUILD_TYPE = "release";
}
