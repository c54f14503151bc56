/*
 * Compile-time constants for face verification: a debug switch that is off, and fixed application
 * identity strings.
 */
package app.faceverify.config;

/**
 * 人脸认证配置类
 */
public final class FaceVerifyConfig {

    public static final boolean DEBUG_MODE = false;
    
    // 应用信息
    public static final String PACKAGE_NAME = "com.wellebex.faceverify";
    public static final String BUILD_TYPE = "release";
}
