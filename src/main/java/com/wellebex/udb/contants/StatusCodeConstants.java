/*
 * Holds status codes as three-digit Strings with leading zeros, each field name ending in its own
 * value, so statusCode010 holds "010". Compare them as text: parsing "010" to an int gives 10 and
 * loses the zero padding.
 */
package com.wellebex.udb.contants;

public class StatusCodeConstants {

    /**
     * The codes below 100 leave gaps (003 to 005, 007, 008, 012, 014 to 020), while the group
     * starting at 100 has none.
     */
    public final static String statusCode001 = "001";                         //查询就诊人信息
    public final static String statusCode002 = "002";

    public final static String statusCode006 = "006";                         //第三方绑定：设置密码
    public final static String statusCode009 = "009";                         //第三方绑定：与原密码一致
    public final static String statusCode010 = "010";                         //绑定成功
    public final static String statusCode011 = "011";                         //绑定失败
    public final static String statusCode013 = "013";

    public final static String  statusCode021                                   = "021";

    public final static String  statusCode022                                    = "022";

    public final static String  statusCode023                                    = "023";

    /**
     * From here the fifteen codes 100 through 114 run consecutively.
     */
    public final static String statusCode100 = "100";                           //后台处理成功

    public final static String statusCode101 = "101";                           //基本信息正确，绑定手机号
    public final static String statusCode102 = "102";                           //已实名，修改当前就诊人

    public final static String statusCode103 = "103";                           //已实名，修改当前就诊人，门诊和住院都有卡号

    public final static String statusCode104 = "104";                           //已实名，添加就诊人，进入公卫

    public final static String statusCode105 = "105";                           //已实名，添加就诊人

    public final static String statusCode106 = "106";                           //未实名，修改就诊人

    public final static String statusCode107 = "107";                           //账号未注册

    public final static String statusCode108 = "108";                           //密码登录

    public final static String statusCode109 = "109";                          //绑定手机号异常提示 两个按钮的绑定失败

    public final static String statusCode110 = "110";                          //手机验证码登录，如果存在两个账号（两个手机号），前端提供界面选择其中一个

    public final static String statusCode111 = "111";                          //只露出密码方式登录

    public final static String statusCode112 = "112";                          //自己没有号码用户，共用的账号可以用此账号登录

    public final static String statusCode113 = "113";                          //账号错误字段变为统一的

    public final static String statusCode114 = "114";                           //账号错误次数蒙层
}
