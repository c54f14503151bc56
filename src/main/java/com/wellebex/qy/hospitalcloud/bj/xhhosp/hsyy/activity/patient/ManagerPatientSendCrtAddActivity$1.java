/*
 * Click listener tied to one activity instance, and its static block calls fixHelper.fixfunc once
 * when the class is first initialized.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import android.view.View;

import com.ali.fixHelper;

class ManagerPatientSendCrtAddActivity$1 implements View.OnClickListener {
    /**
     * Set only by the constructor, and it is never null-checked here.
     */
    ManagerPatientSendCrtAddActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{6467, 6468});
    }

    ManagerPatientSendCrtAddActivity$1(ManagerPatientSendCrtAddActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public native void onClick(View v);
}
