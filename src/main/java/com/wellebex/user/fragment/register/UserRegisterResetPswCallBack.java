/*
 * Receives the result of a request typed to UserResetPswRes and keeps the UserRegisterPswFragment
 * it was built with. Both result handlers are native. The static initializer passes an int array
 * to fixHelper.fixfunc when the class loads.
 */
package com.wellebex.user.fragment.register;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.udb.response.user.UserResetPswRes;

import java.util.List;

class UserRegisterResetPswCallBack implements IHttpRequestListener<UserResetPswRes> {
    /**
     * This is final and assigned only in the constructor, so it always refers to the fragment that
     * created this callback.
     */
    final UserRegisterPswFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{10310, 10311, 10312});
    }

    UserRegisterResetPswCallBack(UserRegisterPswFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public native void onSuccess(UserResetPswRes userResetPswRes, List<UserResetPswRes> mPage, String msg);

    @Override
    public native void onFail(String errorCode, String msg);
}
