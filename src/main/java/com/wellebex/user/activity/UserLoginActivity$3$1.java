/*
 * Dialog button callback tied to a UserLoginActivity$3 through this$1; it overrides only the
 * positive-button press, natively, so other buttons keep the ButtonCallback defaults.
 */
package com.wellebex.user.activity;

import com.ali.fixHelper;
import com.wellebex.ui.materialdialogs.MaterialDialog;

class UserLoginActivity$3$1 extends MaterialDialog.ButtonCallback {
	static {
		fixHelper.fixfunc(new int[]{10951, 1});
	}
	
    final UserLoginActivity$3 this$1;

    UserLoginActivity$3$1(UserLoginActivity$3 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public native void onPositive(MaterialDialog dialog);
}
