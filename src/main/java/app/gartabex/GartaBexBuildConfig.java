/*
 * Release build flags with debug turned off, inlined as compile-time constants.
 */
package app.gartabex;

/**
 * gartabex 模块的构建配置。
 */
public final class GartaBexBuildConfig {
    public static final boolean DEBUG_ENABLED = false;
    public static final String PACKAGE_NAME = "com.wellebex.gartabex";
    public static final String BUILD_TYPE = "release";
}
