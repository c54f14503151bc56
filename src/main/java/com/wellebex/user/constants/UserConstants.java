/*
 * Compile-time constants shared by the user screens: SMS intervals, Bundle extra keys,
 * SharedPreferences names and keys, and activity request codes. Both SMS intervals evaluate to 60
 * * 1000 = 60000 milliseconds, one minute. As static final primitives and strings they are inlined
 * into callers, so callers must be recompiled after a change.
 */
package com.wellebex.user.constants;

/**
 * 用户常量类
 */
public class UserConstants {
    /**
     * 注册短信验证间隔
     */
    public static final int USER_REG_SMS_INTERVAL = 60 * 1000;

    /**
     * 忘记密码短信验证间隔
     */
    public static final int USER_FORPSW_SMS_INTERVAL = 60 * 1000;

    /**
     * 跳转登录携带
     */
    public static final String BUNDLE_DATA_USER_LOGIN_FORWARD = "userLoginForward";

    /**
     * 登录携带的姓名
     */
    public static final String BUNDLE_DATA_USER_PATIENT_NAME = "userPatientName";

    /**
     * 登录名携带
     */
    public static final String BUNDLE_DATA_USER_LOGIN_NAME = "userLoginName";

    /**
     * 用户修改携带
     */
    public static final String BUNDLE_DATA_USER_MODIFY_TYPE = "userModifyType";
    /**
     * Allowed values of the BUNDLE_DATA_USER_MODIFY_TYPE extra; they are distinct, so a receiver
     * can tell nickname, work and address edits apart.
     */
    public static final int BUNDLE_DATA_USER_MODIFY_TYPE_NICKNAME = 1;
    public static final int BUNDLE_DATA_USER_MODIFY_TYPE_WORK = 2;
    public static final int BUNDLE_DATA_USER_MODIFY_TYPE_ADDR = 3;
    /**
     * Further extras for the same modify screen, carrying its title, hint, label and data as
     * separate keys.
     */
    public static final String BUNDLE_DATA_USER_MODIFY_TITLE = "userModifyTitle";
    public static final String BUNDLE_DATA_USER_MODIFY_HINT = "userModifyHint";
    public static final String BUNDLE_DATA_USER_MODIFY_LABEL = "userModifyLabel";
    public static final String BUNDLE_DATA_USER_MODIFY_DATA = "userModifyData";
    /**
     * 是否预约列表
     */
    public static final String BUNDLE_USER_ISREGLIST             = "isreglist";
    /**
     * 是否其他平台预约列表
     */
    public static final String BUNDLE_USER_ISOHERPLATREGLIST     = "isOtherplatReglist";

    /**
     * 用户注册携带
     */
    public static final String BUNDLE_DATA_USER_REG_PHONE = "userRegPhoneNum";

    /**
     * Sent alongside BUNDLE_DATA_USER_REG_PHONE; keys must stay unique within one Bundle, since
     * putting a repeated key overwrites the earlier value.
     */
    public static final String BUNDLE_DATA_USER_REG_SMS = "userRegSmsCode";

    public static final String BUNDLE_DATA_USER_REG_RECOMMEND = "userRegRecommend";

    /**
     * 忘记密码携带
     */
    public static final String BUNDLE_DATA_USER_FORPSW_PHONE = "userForPswPhoneNum";

    public static final String BUNDLE_DATA_USER_FORPSW_SMS = "userForPswSmsCode";

    /**
     * 用户注册SharedPreferences
     */
    public static final String SHAREDPREFERENCES_USER_REGISTER_PROTOCOL = "userRegProtocol";

    /**
     * Preference entry keys, split into a phone key and an SMS-time key for registration and for
     * password recovery.
     */
    public static final String XML_USER_REG_PHONE = "userRegPhone";

    public static final String XML_USER_REG_SMSTIME = "userRegSmsTime";

    public static final String XML_USER_FORPSW_PHONE = "userForPswPhone";

    public static final String XML_USER_FORPSW_SMSTIME = "userForPswSmsTime";

    /**
     * 请求码
     */
    public static final int REQUEST_CODE_FORPSW = 1001;

    /**
     * Request codes run from 1001 to 1006 with no gaps or repeats, so onActivityResult can map
     * each result to exactly one request.
     */
    public static final int REQUEST_CODE_MODIFY_TEXT = 1002;

    public static final int REQUEST_CODE_MODIFY_SEX = 1003;

    public static final int REQUEST_CODE_TAKE_PHOTO = 1004;

    public static final int REQUEST_CODE_SELECT_PHOTO = 1005;

    public static final int REQUEST_CODE_RESIZE_PHOTO = 1006;
}
