/*
 * Click listener bound at construction to one ParientSendCrtActivity and one Dialog. Because
 * customDialog is private and has no setter, a different dialog needs a new listener.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report;

import android.app.Dialog;
import android.view.View;

import com.ali.fixHelper;

class ParientSendCrtDialogCancelListener implements View.OnClickListener {
    ParientSendCrtActivity outer;
    private Dialog customDialog;

    static {
        fixHelper.fixfunc(new int[]{3308, 3309});
    }

    ParientSendCrtDialogCancelListener(ParientSendCrtActivity activity, Dialog customDialog) {
        this.outer = activity;
        this.customDialog = customDialog;
    }

    @Override
    public native void onClick(View v);

}
