/*
 * Receives a Boolean request result for the SMS step of retrieval. It keeps the
 * UserRetrieveSmsFragment it was created with, and its handlers are native.
 */
package com.wellebex.user.fragment.retrieve;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;

import java.util.List;

class UserRetrieveSmsCallBackB implements IHttpRequestListener<Boolean> {

    final UserRetrieveSmsFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{2619, 2620, 2621});
    }

    UserRetrieveSmsCallBackB(UserRetrieveSmsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The status is a boxed Boolean, so it can be null as well as true or false.
     */
    @Override
    public native void onSuccess(Boolean status, List<Boolean> mPage, String msg);

    @Override
    public native void onFail(String errorCode, String msg);
}
