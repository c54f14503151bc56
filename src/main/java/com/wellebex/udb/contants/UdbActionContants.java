/*
 * Enum whose seven constants each hold a full action name string, built once when the enum class
 * is initialized.
 */
package com.wellebex.udb.contants;

import com.wellebex.core.app.AppManager;

public enum UdbActionContants {

    ACTION_DEBUG("DebugSettingActivity"),                                    //调试
    ACTION_SECURITY_TAKE_PHOTO("UdbTransactPicActivity"),                    //拍照
    ACTION_SECURITY_FACE_VERIFY("FaceVerifyConfirmActivity"),                //人脸识别
    ACTION_SECURITY_VERIFY("SecurityVerifyActivity"),                        //验证
    ACTION_SECURITY_UPDATE_USER("UpdateUserInfoActivity"),                   //个人信息
    ACTION_SECURITY_UPDATE_PIC("UpdatePicActivity"),                         //图片编辑
    ACTION_SECURITY_CARD_CONSUMMATE("CardConsummateActivity");              //信息完善

    private static final String moduleName = "udb";
    private String   actionName;

    /**
     * Joins the running application's package name, ".udb." and the given name. With package
     * com.example.app, ACTION_DEBUG yields "com.example.app.udb.DebugSettingActivity". This runs
     * during enum initialization, so AppManager must already return an application when any
     * constant is first used.
     */
    UdbActionContants(final String actionName) {
        this.actionName = new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(".").append(UdbActionContants
                .moduleName).append(".").append(actionName).toString();
    }

    public String val() {
        return this.actionName;
    }

}
