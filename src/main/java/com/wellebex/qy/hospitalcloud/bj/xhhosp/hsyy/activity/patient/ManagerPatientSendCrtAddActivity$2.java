/*
 * HTTP result handler for one activity: the method marked InjectHttpOk takes the successful
 * ResponseEntity and the one marked InjectHttpErr takes the failed one. Both reach the activity
 * through this$0.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

class ManagerPatientSendCrtAddActivity$2 extends JsonResultHandler {
    ManagerPatientSendCrtAddActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{6438, 6439, 6440});
    }

    /**
     * The activity must be passed in before any response arrives, because both handlers depend on
     * this$0.
     */
    ManagerPatientSendCrtAddActivity$2(ManagerPatientSendCrtAddActivity activity) {
        this.this$0 = activity;
    }

    @InjectHttpOk
    private native void success(ResponseEntity r);

    @InjectHttpErr
    private native void fail(ResponseEntity r);
}
