/*
 * Click listener with the same shape as ParientSendCrtDialogCancelListener: an activity and a
 * Dialog, both fixed at construction, for its native onClick to use.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report;

import android.app.Dialog;
import android.view.View;

import com.ali.fixHelper;

class ParientSendCrtDialogClickListener implements View.OnClickListener {
    ParientSendCrtActivity outer;
    private Dialog customDialog;

    static {
        fixHelper.fixfunc(new int[]{3155, 3156});
    }

    ParientSendCrtDialogClickListener(ParientSendCrtActivity activity, Dialog customDialog) {
        this.outer = activity;
        this.customDialog = customDialog;
    }

    @Override
    public native void onClick(View v);

}
