/*
 * Compile-time build constants for this module: debug off, a fixed package name and the release
 * build type.
 */
package app.config.recharge;

public final class RechargeConfig {

    public static final boolean debug = false;
    public static final String packageName = "com.wellebex.recharge";
    public static final String buildType = "release";


}
