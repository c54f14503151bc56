/*
 * Receives a Boolean request result for the SMS step of retrieval. It stores its
 * UserRetrieveSmsFragment, and onSuccess and onFail are native.
 */
package com.wellebex.user.fragment.retrieve;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;

import java.util.List;

class UserRetrieveSmsCallBackC implements IHttpRequestListener<Boolean> {

    final UserRetrieveSmsFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{2599, 2600, 2601});
    }

    UserRetrieveSmsCallBackC(UserRetrieveSmsFragment fragment) {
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
