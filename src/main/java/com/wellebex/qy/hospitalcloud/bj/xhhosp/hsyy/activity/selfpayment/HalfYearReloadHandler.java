/*
 * JsonResultHandler tied to a HalfYearFragment through outer, with a native success under
 * @InjectHttpOk and a native fail under @InjectHttpErr. It has the same shape as
 * HalfYearResultHandler but is a separate class.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

class HalfYearReloadHandler extends JsonResultHandler {

    HalfYearFragment outer;

    static {
        fixHelper.fixfunc(new int[]{6559, 6560, 6561});
    }

    HalfYearReloadHandler(HalfYearFragment outer) {
        this.outer = outer;
    }

    //加载成功
    @InjectHttpOk
    private native void success(ResponseEntity ent);

    //加载失败
    @InjectHttpErr
    private native void fail(ResponseEntity ent);

}
