/*
 * Receives a UserResultRes request result for the phone step of account retrieval. It stores both
 * the owning fragment and the phone number it was created with. Its success and failure handlers
 * are native.
 */
package com.wellebex.user.fragment.retrieve;

import com.ali.fixHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.udb.response.user.UserResultRes;

import java.util.List;

class UserRetrievePhoneCallBack implements IHttpRequestListener<UserResultRes> {

    final UserRetrievePhoneFragment fragment;

    /**
     * The phone number is fixed at construction, so the handlers see the number from the moment of
     * the request even if the input field changes afterwards.
     */
    final String phoneNum;

    static {
        fixHelper.fixfunc(new int[]{4478, 4479, 4480});
    }

    UserRetrievePhoneCallBack(UserRetrievePhoneFragment fragment, String phoneNum) {
        this.fragment = fragment;
        this.phoneNum = phoneNum;
    }

    @Override
    public native void onSuccess(UserResultRes res, List<UserResultRes> mPage, String msg);

    @Override
    public native void onFail(String errorCode, String msg);
}
