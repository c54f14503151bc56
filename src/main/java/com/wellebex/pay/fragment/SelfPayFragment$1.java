/*
 * Callback for an HTTP request that returns PayOrderRes. It keeps the owning SelfPayFragment in
 * this$0 so that its native onSuccess and onFail can reach the fragment.
 * SelfPayFragment.access$000 is the accessor that hands a PayOrderRes to the private doHandlePay.
 */
package com.wellebex.pay.fragment;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.pay.xiehe.netbiz.response.PayOrderRes;

import java.util.List;

class SelfPayFragment$1 implements IHttpRequestListener<PayOrderRes> {
    final SelfPayFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{7647, 7648, 7649});
    }

    SelfPayFragment$1(SelfPayFragment fragment) {
        this.this$0 = fragment;
    }

    public native void onSuccess(PayOrderRes t, List<PayOrderRes> resultList, String hsVersion);

    public native void onFail(String errorNo, String errorInfo);
}
