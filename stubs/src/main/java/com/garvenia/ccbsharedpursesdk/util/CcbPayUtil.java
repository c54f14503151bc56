// Replaces the CCB shared-purse pay SDK's shared state (not served): the merchant's listener and
// screen, the loading dialog and the result message in the SDK's SUCCESS/ERRCODE/ERRMSG form.
package com.garvenia.ccbsharedpursesdk.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;

import com.garvenia.ccbsharedpursesdk.message.CcbPayResultListener;

import org.json.JSONObject;

import java.util.Map;

public class CcbPayUtil {
    private static final CcbPayUtil INSTANCE = new CcbPayUtil();
    private CcbPayResultListener listener;
    private Activity mContext;
    private ProgressDialog loading;

    public static CcbPayUtil getInstance() {
        return INSTANCE;
    }

    public void setListener(CcbPayResultListener listener) {
        this.listener = listener;
    }

    public void setmContext(Activity context) {
        this.mContext = context;
    }

    public String getSysVersion() {
        return Build.VERSION.RELEASE;
    }

    public void showLoadingDialog() {
        if (mContext != null && !mContext.isFinishing()) {
            if (loading == null) {
                loading = new ProgressDialog(mContext);
            }
            loading.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
    }

    public String makeCallBack(Map<String, String> data) {
        return new JSONObject(data).toString();
    }

    public boolean isSuccess(JSONObject json) {
        return "true".equalsIgnoreCase(json.optString("SUCCESS"));
    }

    public void onSendResultMsg(String msg) {
        if (listener != null) {
            listener.onResult(msg);
        }
    }
}
