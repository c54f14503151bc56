/*
 * HTTP callback bound to a UserLoginActivity through this$0 for requests that answer with
 * UserAccessTokenRes; it has native success and failure handlers, plus a typed onSuccess overload
 * beside the raw interface method.
 */
package com.wellebex.user.activity;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.udb.response.user.UserAccessTokenRes;

import java.util.List;

class UserLoginActivity$2 implements IHttpRequestListener {
	static {
		fixHelper.fixfunc(new int[]{7409, 7410, 7411});
	}
	
    final UserLoginActivity this$0;

    UserLoginActivity$2(UserLoginActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void onSuccess(Object object, List list, String tag);

    public native void onSuccess(UserAccessTokenRes res, List<UserAccessTokenRes> list, String tag);

    @Override
    public native void onFail(String code, String msg);
}
