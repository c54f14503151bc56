/*
 * Action strings for the system-setting screens, built as the package name, ".systemset." and the
 * activity name. For example, ACTION_MAIN_VERIFY becomes
 * "<package>.systemset.ImageVerifyActivity", computed once when the enum initializes.
 */
package com.wellebex.bridge.constants;

import com.wellebex.core.app.AppManager;

/**
 * 系统设置组件 常量
 */
public enum SystemsetActionConstants {
    /**主页-->我的-->信息补充*/
    ACTION_SYSTEMSET_INFOSUPPLEMENT_VIEW("InfomationSupplementActivity"),
    /**主页-->图像校对*/
    ACTION_MAIN_VERIFY("ImageVerifyActivity"),
    /**主页-->我的-->识别证件--> 选择页面*/
    ACTION_SYSTEMSET_USEROCRTRANSACT_VIEW("UserOCRTransactMainActivity"),
    /**主页-->我的-->识别证件--> 相机页面*/
    ACTION_SYSTEMSET_USEROCRTRANSACTPIC_VIEW("UserOCRTransactPicActivity");

    private static final String MODULE_PATH = "systemset";

    private String actionName;

    SystemsetActionConstants(String activity) {
        actionName = (new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(".").append(MODULE_PATH).append(".").append(activity)).toString();
    }
    public String val() {
        return actionName;
    }
}
