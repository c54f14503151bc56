/*
 * Release build flags with debug disabled, held as compile-time constants.
 */
package app.tagview;

/**
 * tagview 模块的构建配置。
 */
public final class TagViewBuildConfig {
    public static final boolean DEBUG_ENABLED = false;
    public static final String PACKAGE_NAME = "com.wellebex.tagview";
    public static final String BUILD_TYPE = "release";
}
