/*
 * Handles clicks for the password registration screen through OnClickEffectiveListener. It holds
 * the UserRegisterPswFragment passed to its constructor, and its onClickEffective handler is
 * native.
 */
package com.wellebex.user.fragment.register;

import android.view.View;

import com.ali.fixHelper;
import com.wellebex.core.listener.OnClickEffectiveListener;

class UserRegisterPswClickListener extends OnClickEffectiveListener {

    final UserRegisterPswFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{10350, 1});
    }

    UserRegisterPswClickListener(
            UserRegisterPswFragment fragment
    ) {
        this.fragment = fragment;
    }

    @Override
    public native void onClickEffective(View view);
}
