/*
 * Callback for a request that returns PaySigninfoRes; it holds the owning fragment in this$0 and
 * implements onSuccess and onFail natively. It has the same shape as SelfPayFragment$4 and differs
 * only in the ids passed to fixHelper.fixfunc.
 */
package com.wellebex.pay.fragment;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.pay.xiehe.netbiz.response.PaySigninfoRes;

import java.util.List;

class SelfPayFragment$3 implements IHttpRequestListener<PaySigninfoRes> {
    final SelfPayFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{7470, 7471, 7472});
    }

    SelfPayFragment$3(SelfPayFragment fragment) {
        this.this$0 = fragment;
    }

    public native void onSuccess(PaySigninfoRes t, List<PaySigninfoRes> resultList, String hsVersion);

    public native void onFail(String errorNo, String errorInfo);
}
