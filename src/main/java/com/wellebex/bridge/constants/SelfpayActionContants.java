/*
 * Action strings for the personal payment screens. Each one is the package name, then ".selfpay.",
 * then the activity name. With package "a.b", ACTION_SELPAY_GUIDE_V1 becomes
 * "a.b.selfpay.SelfpayGuideActivity". All values are built when the enum first initializes, from
 * the application that AppManager holds at that moment. An exception there fails initialization of
 * the whole enum.
 */
package com.wellebex.bridge.constants;

import com.wellebex.core.app.AppManager;

/**
 * 个人缴费模块的常量
 *
 */
public enum SelfpayActionContants {
    /**充值-->个人缴费-->缴费须知页*/
    ACTION_SELPAY_NOTICE_V1("SelfpayNoticeActivity"),
    /**充值-->个人缴费-->患者选择列表*/
    ACTION_SELPAY_PATIENT_V1("SelfpayPatientActivity"),
    /**充值-->个人缴费-->待缴费记录列表*/
    ACTION_SELPAY_PENDING_LIST_V1("SelfpayPendingListActivity"),
    /**充值-->个人缴费-->充值记录列表*/
    ACTION_SELPAY_HISTROY_LIST_V1("SelfpayHistroyListActivity"),
    /**充值-->个人缴费-->待缴费记录详情*/
    ACTION_SELPAY_PENDING_DETAIL_V1("SelfpayPendingDetailActivity"),
    /**充值-->个人缴费-->充值记录详情*/
    ACTION_SELPAY_HISTROY_DETAIL_V1("SelfpayHistroyDetailActivity"),
    /**充值-->个人缴费-->待缴费记录详情-缴费*/
    ACTION_SELPAY_PENDING_PAY_V1("SelfpayPayActivity"),
    /**充值-->个人缴费-->待缴费记录详情-缴费-缴费成功*/
    ACTION_SELPAY_PAY_SUCCESS_V1("SelfpayPaySuccessActivity"),
    /**充值-->个人缴费--> 二维码界面*/
    ACTION_SELPAY_QRCODE_V1("SelfpayQrCodeActivity"),
    /**充值-->个人缴费--> 判断界面*/
    ACTION_SELFPAY_JUDGE_V1("SelfpayJudgeActivity"),
    /**充值-->个人缴费--> 授权界面*/
    ACTION_SELFPAY_AUTH_V1("SelfpayAuthActivity"),
    /** 充值-->个人缴费--> 引导界面*/
    ACTION_SELPAY_GUIDE_V1("SelfpayGuideActivity");

    private static final String MODULE_PATH = "selfpay";

    private String actionName;

    SelfpayActionContants(String activity) {
        // Runs once per constant, so the package name is fixed for the life of the loaded enum.
        actionName = (new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(".").append(MODULE_PATH).append(".").append(activity)).toString();
    }

    /**
     * Returns the string cached at construction without building it again.
     */
    public String val() {
        return actionName;
    }

}
