/*
 * Response handler with the same shape as the other JsonResultHandler subclasses beside it. A
 * success response goes to success and an error goes to fail, and each reads the activity from
 * this$0.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

class ManagerPatientSendCrtAddActivity$4 extends JsonResultHandler {
    ManagerPatientSendCrtAddActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{6498, 6499, 6500});
    }

    /**
     * This instance never replaces the stored activity reference.
     */
    ManagerPatientSendCrtAddActivity$4(ManagerPatientSendCrtAddActivity activity) {
        this.this$0 = activity;
    }

    @InjectHttpOk
    private native void success(ResponseEntity r);

    @InjectHttpErr
    private native void fail(ResponseEntity r);
}
