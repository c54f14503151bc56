/*
 * Receives a UserResultRes request result for the SMS step of retrieval. It keeps the
 * UserRetrieveSmsFragment passed in, and both result handlers are native.
 */
package com.wellebex.user.fragment.retrieve;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.udb.response.user.UserResultRes;

import java.util.List;

class UserRetrieveSmsCallBackD implements IHttpRequestListener<UserResultRes> {

    /**
     * This is final and set only by the constructor, so the handlers always reach the fragment
     * that created this callback.
     */
    final UserRetrieveSmsFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{2633, 2634, 2635});
    }

    UserRetrieveSmsCallBackD(UserRetrieveSmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public native void onSuccess(
            UserResultRes res, List<UserResultRes> mPage, String msg);

    @Override
    public native void onFail(String errorCode, String msg);
}
