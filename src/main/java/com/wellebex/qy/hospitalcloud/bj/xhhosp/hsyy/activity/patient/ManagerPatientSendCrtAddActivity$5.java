/*
 * Click listener that holds both the activity and one Dialog, fixed at construction, so onClick
 * has that exact dialog available. Its static block runs fixHelper.fixfunc once per class load.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import android.app.Dialog;
import android.view.View;

import com.ali.fixHelper;

class ManagerPatientSendCrtAddActivity$5 implements View.OnClickListener {
    ManagerPatientSendCrtAddActivity this$0;
    private Dialog val$customDialog;

    static {
        fixHelper.fixfunc(new int[]{6306, 6307});
    }

    ManagerPatientSendCrtAddActivity$5(ManagerPatientSendCrtAddActivity activity, Dialog customDialog) {
        this.this$0 = activity;
        // Each listener keeps its own dialog, so separate dialogs need separate listener
        // instances.
        this.val$customDialog = customDialog;
    }

    @Override
    public native void onClick(View v);
}
