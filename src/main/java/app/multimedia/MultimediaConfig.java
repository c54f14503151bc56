/*
 * Holds build constants for the multimedia component, with debug mode off and ENABLED set to
 * false.
 */
package app.multimedia;

/**
 * 多媒体组件常量
 */
public final class MultimediaConfig {
	/** 打开调试模式 */
	public static final boolean DEBUG = false;
	/** 包名 */
	public static final String PACKAGE_NAME = "com.example.multimedia";
	/** Build类型 */
	public static final String BUILD_TYPE = "release";
	public static final boolean ENABLED = false;
}
