/*
 * Collects constant string names and int codes so every user of a value refers to one definition;
 * the class has no methods or state. Three values express the same 60-second SMS span in different
 * units: SMS_RESEND_MS and SMS_COUNTDOWN_MS are 60 * 1000 = 60000 milliseconds and
 * SMS_WAIT_SECONDS is 60 seconds, so changing one without the others makes them disagree.
 */
package common.constants;

public class RegisterConstants {

    // 短信剩余时间
    public static final String USER_FOR_PSW_SMS_TIME = "userForPswSmsTime";

    // 手机号
    public static final String USER_FOR_PSW_PHONE = "userForPswPhone";

    // 电话号码
    public static final String USER_FOR_PSW_PHONE_NUM = "userForPswPhoneNum";

    // 短信验证码
    public static final String USER_FOR_PSW_SMS_CODE = "userForPswSmsCode";

    // 用户真实姓名
    public static final String USER_PATIENT_NAME = "userPatientName";

    // 短信下发最小时间间隔
    public static final int SMS_RESEND_MS = 60 * 1000;

    // 短信下发等待时间
    public static final int SMS_COUNTDOWN_MS = 60 * 1000;

    public static final String IS_REG_LIST = "isreglist";
    public static final String REGISTER_STEP = "registerstep";
    /**
     * Consecutive step values 1, 2 and 3; any added step must take a value not already used here.
     */
    public static final int STEP_ONE = 1;
    public static final int STEP_TWO = 2;
    public static final int STEP_THREE = 3;

    public static final String USER_REG_PHONE = "userRegPhone";
    public static final String USER_REG_PHONE_NUM = "userRegPhoneNum";//手机号
    public static final String USER_REG_SMS_CODE = "userRegSmsCode";//短信验证码
    public static final String ID_CARD_NO_TYPE = "idCardNoType";//证件类型
    public static final String ID_CARD_NO = "idCardNo";//证件号码
    public static final String USER_REG_SMS_TIME = "userRegSmsTime";//短信倒计时
    public static final String SAFE_UNIQUE_CODE = "safeUniqueCode";//设备信息
    /**
     * Unlike the other names, VERIFY_CODE's value starts with a capital letter; string lookups are
     * case sensitive, so the exact value must be kept.
     */
    public static final String VERIFY_CODE = "VerifyCode";
    public static final String USERNAME = "username";//注册用户名
    public static final String USER_REG_PROTOCOL = "userRegProtocol";//用户协议
    public static final String USER_REG_RECOMMEND = "userRegRecommend";

    //其他平台
    public static final String IS_OTHERPLAT_REG_LIST = "isOtherplatReglist";

    //跳转修改
    public static final String USER_MODIFY_TYPE = "userModifyType";
    public static final String USER_MODIFY_DATA = "userModifyData";
    public static final String USER_MODIFY_TITLE = "userModifyTitle";
    public static final String USER_MODIFY_LABEL = "userModifyLabel";
    public static final String USER_MODIFY_HINT = "userModifyHint";

    //请求码
    public static final int REQUEST_CODE_FIRST = 1001;
    /**
     * Request codes run from 1001 to 1006 in steps of one, so each is distinct; a new code should
     * continue past 1006 to stay unique.
     */
    public static final int REQUEST_CODE_SECOND = 1002;
    public static final int REQUEST_CODE_THIRD = 1003;
    public static final int REQUEST_CODE_FOURTH = 1004;
    public static final int REQUEST_CODE_FIFTH = 1005;
    public static final int REQUEST_CODE_SIXTH = 1006;

    /**
     * Flags are Strings, not ints, so compare them with equals against FLAG_YES and FLAG_NO, never
     * with ==.
     */
    public static final String FLAG_YES = "1";      // 标志是，是
    public static final String FLAG_NO = "0";       // 标志是，非

    //短信验证的等待时间，单位秒
    public static final int SMS_WAIT_SECONDS = 60;

    public static final String IS_MODIFY_ACC_SIGN = "isModifyAccSign";//修改一键登入Sign
    public static final String USER_MODIFY_REG_PHONE_NUM = "userModifyRegPhoneNum";//修改手机号

    public static final String USER_LOGIN_NAME = "userLoginName";
    public static final String USER_LOGIN_FORWARD = "userLoginForward";
}
