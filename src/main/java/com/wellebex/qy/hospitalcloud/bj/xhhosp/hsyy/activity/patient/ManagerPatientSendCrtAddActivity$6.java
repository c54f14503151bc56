/*
 * Listener pairing the activity with a Dialog captured at construction, and each instance serves
 * exactly one dialog. Class initialization registers two ids through fixHelper.fixfunc.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import android.app.Dialog;
import android.view.View;

import com.ali.fixHelper;

class ManagerPatientSendCrtAddActivity$6 implements View.OnClickListener {
    ManagerPatientSendCrtAddActivity this$0;
    private Dialog val$customDialog;

    static {
        fixHelper.fixfunc(new int[]{6289, 6290});
    }

    ManagerPatientSendCrtAddActivity$6(ManagerPatientSendCrtAddActivity activity, Dialog customDialog) {
        this.this$0 = activity;
        // Both fields are assigned together here and are not reassigned afterwards.
        this.val$customDialog = customDialog;
    }

    @Override
    public native void onClick(View v);
}
