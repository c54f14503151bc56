/*
 * A JsonResultHandler subclass bound to one SpecialDoctorActivity through its constructor. Its
 * success and fail methods are native and are marked InjectHttpOk and InjectHttpErr. The static
 * block calls fixHelper.fixfunc with an int array when the class loads.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

/**
 * 获取医生列表回调方法
 * 
 */
class SpecialDoctorActivity$1 extends JsonResultHandler {
    static {
        fixHelper.fixfunc(new int[]{2304, 2305, 2306});
    }

    SpecialDoctorActivity activity;

    SpecialDoctorActivity$1(SpecialDoctorActivity activity) {
        this.activity = activity;
    }

    @InjectHttpOk
    private native void success(ResponseEntity r);

    @InjectHttpErr
    private native void fail(ResponseEntity r);
}
