/*
 * Release build flags with debug off, stored as constants that callers inline.
 */
package app.message2;

/**
 * message 模块的构建配置。
 */
public final class MessageBuildConfig {
    public static final boolean DEBUG_ENABLED = false;
    public static final String PACKAGE_NAME = "com.wellebex.message";
    public static final String BUILD_TYPE = "release";
}
