/*
 * A JsonResultHandler that stores the SpecialDoctorActivity$1$2 listener, one SpecialData and the
 * request URL given to its constructor, alongside native success and fail methods marked
 * InjectHttpOk and InjectHttpErr. The static block calls fixHelper.fixfunc once when the class
 * loads.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.SpecialData;

class SpecialDoctorActivity$1$2$1 extends JsonResultHandler {
    SpecialDoctorActivity$1$2 listener;
    private String reqUrl;
    private SpecialData spe;
    static {
        fixHelper.fixfunc(new int[]{11339, 11340, 11341});
    }

    SpecialDoctorActivity$1$2$1(SpecialDoctorActivity$1$2 listener, SpecialData spe, String reqUrl) {
        this.listener = listener;
        this.spe = spe;
        this.reqUrl = reqUrl;
    }

    @InjectHttpOk
    private native void success(ResponseEntity r);

    @InjectHttpErr
    private native void fail(ResponseEntity r);
}
