package cn.wh.auth;

import cn.wh.auth.bean.Result;

/** Stand-in for the cn.wh.auth identity-check SDK (not served): the check is not available here. */
public interface OnCallBack {
    void onResult(Result result);
}
