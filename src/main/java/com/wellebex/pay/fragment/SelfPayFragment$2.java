/*
 * Dialog button callback that holds its SelfPayFragment. Only onPositive is overridden, natively,
 * so the other buttons keep the default MaterialDialog.ButtonCallback behaviour.
 */
package com.wellebex.pay.fragment;

import com.ali.fixHelper;
import com.wellebex.ui.materialdialogs.MaterialDialog;

class SelfPayFragment$2 extends MaterialDialog.ButtonCallback {
    final SelfPayFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{7512, 1});
    }

    SelfPayFragment$2(SelfPayFragment fragment) {
        this.this$0 = fragment;
    }

    public native void onPositive(MaterialDialog dialog);
}
