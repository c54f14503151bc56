/*
 * Handles clicks for the retrieval phone screen through OnClickEffectiveListener. It keeps the
 * UserRetrievePhoneFragment passed to its constructor, and onClickEffective is native.
 */
package com.wellebex.user.fragment.retrieve;

import android.view.View;

import com.ali.fixHelper;
import com.wellebex.core.listener.OnClickEffectiveListener;

class UserRetrievePhoneClickListener extends OnClickEffectiveListener {

    final UserRetrievePhoneFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{4473, 1});
    }

    UserRetrievePhoneClickListener(UserRetrievePhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public native void onClickEffective(View v);
}
