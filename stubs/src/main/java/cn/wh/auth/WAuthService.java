package cn.wh.auth;

import android.app.Activity;

import cn.wh.auth.bean.Result;
import cn.wh.auth.bean.WParams;

/** Stand-in for the cn.wh.auth identity-check SDK (not served): the check is not available here: every request is answered with a failure result. */
public class WAuthService {
    public WAuthService(Activity activity, WParams params) {
    }

    public void getAuthResult(OnCallBack callBack) {
        callBack.onResult(new Result("UNAVAILABLE", "身份认证服务不可用"));
    }
}
