/*
 * Shared constants for the whole app: map and preference keys for global settings, intent
 * parameter keys, error codes, paging sizes and identity-card length bounds. All are static final
 * with constant initializers, so the compiler copies each value into the code that reads it. A
 * changed value only takes effect in modules that are recompiled.
 */
package com.wellebex.bridge.constants;

/**
 * <p>
 * AppConstants
 *
 */
public class AppConstants {

    public static final int CODE_1000 = 1000;
    public static final int CODE_1108 = 1108;

    /**
     * map key 服务端日志操作全局变量
     */
    public static final String SERVER_LOG_KEY = "wellebexServerLog" ;
    /**
     * map key 线上环境REST服务请求地址操作全局变量
     */
    public static final String SERVER_ONLINE_REST_KEY = "wellebexServerOnlineRest" ;
    /**
     * map key 调试模式开关操作全局变量
     */
    public static final String DEBUG_ENV_FLAG_KEY = "wellebexDebugEnvFlag" ;
    /**
     * 手势密码 文件名前缀
     */
    public static final String SECURITY_GESTURE_PREFIX = "securityGesture_" ;
    /**
     * 通知-消息首页 名称 通知默认标题 跟后台匹配
     */
    public static final String NOTIFICATION_LABEL = "通知消息" ;
    /**
     * SharedPreferences key 动态参数配置MD5码全局变量
     */
    public static final String DYNAMIC_PARAM_CONFIG_MD5_KEY = "hundsunDynamicParamConfigMd5" ;
    /**
     * 通用 类型 键
     */
    public static final String TYPE_KEY = "type";

    /**
     * 聊天
     */
    public static final String AV_CHAT_KEY = "avchat";

    /**
     * 引导页展示文件参数key
     */
    public static final String GUIDE_SHOW_FILE_KEY = "guideShowFile";
    public static final String GUIDE_SHOW_KEY = "guideShow";

    /**
     * 直接进入首页参数key
     */
    public static final String JUMP_FIRST_KEY = "jumpFirst";

    /**
     * 未知错误的code
     */
    public static final int ERROR_CODE_UNKNOWN = -666;
    /**
     * Carries the same -666 as ERROR_CODE_UNKNOWN for code that holds codes as long, so change
     * both together.
     */
    public static final long ERROR_CODE_UNKNOWN_LONG = -666L;

    /**
     * {1101} 时间戳数据
     */
    public static final int STATUS_CODE_1101 = 1101;

    public static final int LIST_PAGE_SIZE = 20;
    public static final int MIN_PAGE_SIZE = 10;
    public static final int LARGE_LIMIT = 100000;

    /*证件类型 为身份证*/
    public static final int MIN_ID_CARD_LENGTH = 17;
    /**
     * Used with MIN_ID_CARD_LENGTH above, this gives the 17 to 18 character bounds for the
     * identity-card document type.
     */
    public static final int MAX_ID_CARD_LENGTH = 18;
    public static final String LAN_SWITCH_KEY = "lanSwitch";
}
