/*
 * Fixed release-build flags and package name for the network module.
 */
package app.netconfig;

public final class NetConfig {
    public static final boolean DEBUG = false;
    public static final String NET_PACKAGE = "com.wellebex.net";
    public static final String BUILD_TYPE = "release";
}
