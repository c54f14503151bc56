/*
 * Receives the result of a request typed to UserAccessTokenRes and keeps the
 * UserRegisterPswFragment it was built with. Both onSuccess and onFail are native. When the class
 * loads, its static initializer hands fixHelper.fixfunc an int array.
 */
package com.wellebex.user.fragment.register;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.udb.response.user.UserAccessTokenRes;

import java.util.List;

class UserRegisterAccessTokenCallBack implements IHttpRequestListener<UserAccessTokenRes> {
    /**
     * This is final and set once by the constructor, so the callback keeps that fragment reachable
     * for as long as the callback itself lives.
     */
    final UserRegisterPswFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{10073, 10074, 10075});
    }

    UserRegisterAccessTokenCallBack(UserRegisterPswFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public native void onSuccess(
            UserAccessTokenRes userAccessTokenRes, List<UserAccessTokenRes> mPage, String
            msg);

    @Override
    public native void onFail(String errorCode, String msg);
}
