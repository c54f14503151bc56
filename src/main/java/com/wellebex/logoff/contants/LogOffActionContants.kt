/*
 * Lists the logoff screens and turns each screen name into a full action string,
 * appPackage.logoff.ScreenName, which callers read through `val`().
 */
package com.wellebex.logoff.contants

import com.wellebex.core.app.AppManager

enum class LogOffActionContants(activityName: String) {
    /**
     * 账号注销申请失败
     */
    ACTION_LOGOFF_FAIL("LogOffFailActivity"),
    /**
     * 账号注销申请
     */
    ACTION_LOGOFF_MAIN("LogOffMainActivity"),
    /**
     * 关联APP
     */
    ACTION_LOGOFF_RELATION_APP("LogOffRelationAppActivity"),
    /**
     * 账号注销短信验证
     */
    ACTION_LOGOFF_SMS_VERIFY("LogOffSmsVerifyActivity"),
    /**
     * 账号注销申请成功
     */
    ACTION_LOGOFF_SUCCESS("LogOffSuccessActivity"),
    /**
     * 未处理订单列表
     */
    ACTION_UNTREATED_ORDER_LIST("UntreatedOrderListActivity");

    /**
     * This is built when the enum is first used, so AppManager.instance.application must already
     * be set by then. With package a.b, ACTION_LOGOFF_MAIN gives a.b.logoff.LogOffMainActivity.
     */
    private val actionName: String = StringBuffer(AppManager.instance.application.packageName).append(".")
        .append("logoff").append(".").append(activityName).toString()

    fun `val`(): String {
        return actionName
    }
}
