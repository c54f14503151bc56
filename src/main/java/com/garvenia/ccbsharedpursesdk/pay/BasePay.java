/*
 * Holds the merchant string and activity that payment flows use, and gives them shared helpers:
 * the public query suffix, the loading dialog through the CcbPayUtil singleton, and failure
 * reports to the merchant. pay() shows the dialog, then checks its inputs.
 */
package com.garvenia.ccbsharedpursesdk.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.garvenia.ccbsharedpursesdk.util.CcbPayUtil;
import com.garvenia.ccbsharedpursesdk.util.CcbSdkLogUtil;

import java.util.HashMap;
import java.util.Map;

public class BasePay {
    protected String params;
    protected Activity mActivity;

    /**
     * Begins with '&' so it can follow the merchant string directly, e.g. "A=1" becomes
     * "A=1&CCB_IBSVersion=V6&...".
     */
    protected String getPubParams() {
        return "&CCB_IBSVersion=V6&APP_TYPE=1&SDK_VERSION=" + "1.0" + "&SYS_VERSION=" + CcbPayUtil.getInstance().getSysVersion();
    }

    /**
     * 关闭loading弹框
     */
    protected void dismissLoadingDialog() {
        CcbPayUtil.getInstance().dismissLoadingDialog();
    }

    /**
     * 显示loading弹框
     */
    protected void showLoadingDialog() {
        CcbPayUtil.getInstance().showLoadingDialog();
    }

    /**
     * 返回信息给商户
     */
    protected void onSendMessage(String message) {
        //关闭loading弹框
        dismissLoadingDialog();
        //返回成功、失败、信息
        Map<String, String> dataMap = new HashMap<>();
        // Each message sent here is a failure with an empty error code.
        dataMap.put("SUCCESS", "false");
        dataMap.put("ERRCODE", "");
        dataMap.put("ERRMSG", message);
        String msg = CcbPayUtil.getInstance().makeCallBack(dataMap);
        //将信息返回给商户
        CcbPayUtil.getInstance().onSendResultMsg(msg);
    }

    public void pay() {
        CcbSdkLogUtil.i("---BasePay---商户串", params);
        showLoadingDialog();
        // Each rejection closes the already-shown dialog through onSendMessage.
        if (mActivity == null) {
            onSendMessage("请传入当前Activity");
            return;
        }
        if (TextUtils.isEmpty(params)) {
            onSendMessage("商户串不能为空");
        }
    }
}
