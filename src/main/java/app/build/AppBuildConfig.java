/*
 * Build flags for a release build with debug off, held as compile-time constants.
 */
package app.build;

/**
 * tageditview 模块的构建配置。
 */
public final class AppBuildConfig {
    public static final boolean DEBUG_ENABLED = false;
    public static final String PACKAGE_NAME = "com.wellebex.tageditview";
    public static final String BUILD_TYPE = "release";
}
