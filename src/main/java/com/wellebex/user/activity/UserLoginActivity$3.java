/*
 * HTTP callback bound to a UserLoginActivity through this$0 for requests that answer with
 * UserLoginCountRes; it has native success and failure handlers, and its instance is what
 * UserLoginActivity$3$1 keeps as this$1.
 */
package com.wellebex.user.activity;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.udb.response.user.UserLoginCountRes;

import java.util.List;

class UserLoginActivity$3 implements IHttpRequestListener
{
	static {
		fixHelper.fixfunc(new int[]{7402, 7403, 7404});
	}
	
    final UserLoginActivity this$0;

    UserLoginActivity$3(UserLoginActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void onSuccess(Object object, List list, String tag);

    public native void onSuccess(UserLoginCountRes res, List<UserLoginCountRes> list, String tag);

    @Override
    public native void onFail(String code, String msg);
}
