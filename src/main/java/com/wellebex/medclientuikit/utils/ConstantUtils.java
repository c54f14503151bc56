/*
 * Collects shared int codes and String keys as static final constants, grouped by purpose: result
 * types, Intent and Bundle keys, a sign-in request code, toolbar types, server failure codes and
 * quick-register choices. Java copies such constant values into every class that uses them, so
 * changing one means rebuilding those classes too.
 */
package com.wellebex.medclientuikit.utils;

public class ConstantUtils {
	/**
	 * 结果码：成功（用于存放结果码以作判断）
	 */
    public static final int RESULT_SIGIN_SUCCESS = 1;
    /**
     * Result types 2 to 8 continue the numbering after the success code. Each value is unique only
     * inside its own group: 1, 2 and 3 are also REGISTER_ codes, so a reader must know which group
     * a value came from.
     */
    public static final int RESULT_NICKNAME = 2;
    public static final int RESULT_PHONE = 3;
    public static final int RESULT_EMAIL = 4;
    public static final int RESULT_ADDRESS = 5;
    public static final int RESULT_COMPANY = 6;
    public static final int RESULT_IDENTITY = 7;
    public static final int RESULT_SEX = 8;

    /**
     * These are plain extra names, so the sending side and the receiving side must use the same
     * constant.
     */
    public static final String KEY_RESULT_DATA = "result_data";
    public static final String KEY_RESULT_TYPE = "result_type";

    /**
     * 固定跳转码：登陆
     */
    public static final int REQUEST_CODE_SIGNIN = 16;

    /**
     * 头部标题类型
     */
    public static final String KEY_TOOLBAR_TYPE = "toolbar_type";
    public static final String KEY_APP_DATA = "app_data";

    public static final int TOOLBAR_USER = 0;
    public static final int TOOLBAR_MESSAGE = 1;
    public static final int TOOLBAR_DYNAMIC = 2;
    public static final int TOOLBAR_CONSULTATION = 3;
    public static final String KEY_OPERATION_TYPE = "operation_type";

    /**
     * Preferences Key:KV
     */
    public static final String KEY_FIRST_RUN = "first_run";

    /**
     * bundle key:Value
     */
    public static final String KEY_DATA = "data";

    /**
     * 请求返回结果码
     */
    public final static int FAILURE_SUCCESS = 0; // 返回成功
    public final static int FAILURE_SESSION_TIME_OUT = 1; // session超时
    public final static int FAILURE_NO_AUTHORITY = 2; // 无权限
    public final static int FAILURE_RESOURCE_NOT_FOUND = 3; // 找不到资源
    public final static int FAILURE_FORCED_EXPIRED = 4; // 版本已强制过期

    /**
     * 启动Activity时Intent的键
     */
    public static final String KEY_START_ACTIVITY = "start_activity";

    /**
     * 快速注册的三个按钮
     */
    public final static int REGISTER_ORDINARY = 1 ;  //注册普通用户
    public final static int REGISTER_EXPERTS = 2 ;  //注册专家用户
    public final static int REGISTER_EXPERTS_GRID = 3 ;  //注册社区专家用户
}
