/*
 * Action strings for the user-center screens. Each is the package name, ".user." and the activity
 * name, computed once when the enum first loads and read back through val(). For example,
 * ACTION_USER_RECV_ADDR_MANAGER becomes "<package>.user.UserRecvAddrManageActivity", the activity
 * that RouteConstants reaches by the path "/user/UserRecvAddrManageActivity".
 */
package com.wellebex.bridge.constants;

import com.wellebex.core.app.AppManager;

/**
 * 个人中心组件 常量
 */
public enum UserActionConstants {
    /**主页-->登陆*/
    ACTION_USER_LOGIN("UserLoginActivity"),
    /**主页-->我的-->信息 */
    ACTION_USER_INFO("UserInfoActivity"),
    /**主页-->我的-->性别*/
    ACTION_USER_SEX("UserSexActivity"),
    /**主页-->我的-->修改信息*/
    ACTION_USER_MODIFY("UserModifyActivity"),
    /**主页-->我的-->修改密码*/
    ACTION_USER_CHANGEPSW("UserChangePswActivity"),
    /**主页-->我的-->设置 */
    ACTION_USER_SETTING("UserSettingActivity"),
    /**主页-->注册*/
    ACTION_USER_REGISTER("UserRegisterActivity"),
    /**主页-->忘记密码*/
    ACTION_USER_FORGET_PWD("UserForgetPwdActivity"),
    /**主页-->认证*/
    ACTION_USER_PATIENTAUTH("UserPatientAuthActivity"),
    /**主页-->用户认证*/
    ACTION_USER_AUTH("UserAuthActivity"),
    /**主页-->重置密码*/
    ACTION_USER_RESETPSW("UserResetPswActivity"),
    /**主页-->修改手机号码*/
    ACTION_USER_MODIFYACCOUNT_PHONE("ModifyAccountPhoneActivity"),
    /**主页-->修改手机号码-->验证*/
    ACTION_USER_MODIFYACCOUNT_CODEVAL("ModifyAccountCodeActivity"),
    /**主页-->修改手机号码-->短信*/
    ACTION_USER_MODIFYACCOUNT_SMS("ModifyAccountRegisterSmsActivity"),
    /**主页-->修改手机号码-->修改密码*/
    ACTION_USER_MODIFYACCOUNT_PWD("ModifyAccountRegisterPwdActivity"),
    /**主页-->修改手机号码成功*/
    ACTION_USER_MODIFYACCOUNT_SUCC("ModifyAccountRegisterSuccessActivity"),
    /**地址管理*/
    ACTION_USER_RECV_ADDR_MANAGER("UserRecvAddrManageActivity"),
    /**地址编辑*/
    ACTION_USER_RECV_ADDR_MODIFY("UserRecvAddrModifyActivity"),
    /***地图选择小区*/
    ACTION_USER_MAP_ADDRESS("MapAddressActivity"),
    /**
     * This lone semicolon ends the constant list after the trailing comma, which Java allows. New
     * constants go above it.
     */
    ;

    private static final String MODULE_PATH = "user";

    private String actionName;

    UserActionConstants(String activity) {
        // Runs once per constant during class initialization, so each action keeps the package
        // name read at that time.
        actionName = (new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(".").append(MODULE_PATH).append(".").append(activity)).toString();
    }
    public String val() {
        return actionName;
    }
}
