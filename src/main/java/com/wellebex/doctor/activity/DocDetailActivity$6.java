/*
 * Second network callback for DocDetailActivity, shaped like DocDetailActivity$5. It has native
 * onSuccess and onFail, a MyDortorRes-typed onSuccess overload, and the activity held in this$0.
 */
package com.wellebex.doctor.activity;

import com.ali.fixHelper;
import com.wellebex.systemset.netbiz.response.MyDortorRes;
import com.wellebex.net.listener.IHttpRequestListener;

import java.util.List;

class DocDetailActivity$6
        implements IHttpRequestListener {
    final DocDetailActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{7622, 7623, 7624});
    }

    DocDetailActivity$6(DocDetailActivity this$0) {
        this.this$0 = this$0;
    }

    
    /**
     * An overload rather than an override. Calls made through the IHttpRequestListener interface
     * resolve to the Object version below, and this one is chosen only when the arguments are
     * statically typed as MyDortorRes and List.
     */
    public native void onSuccess(MyDortorRes paramMyDortorRes, List<MyDortorRes> paramList, String paramString);

    @Override
    public native void onSuccess(Object paramObject, List paramList, String paramString);

    @Override
    public native void onFail(String paramString1, String paramString2);

}
