/*
 * JsonResultHandler tied to a OneWeekFragment through outer. Its native success is marked
 * @InjectHttpOk and its native fail @InjectHttpErr.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

class OneWeekReloadHandler extends JsonResultHandler {

    OneWeekFragment outer;

    static {
        fixHelper.fixfunc(new int[]{342, 343, 344});
    }

    OneWeekReloadHandler(OneWeekFragment outer) {
        this.outer = outer;
    }

    //加载成功
    @InjectHttpOk
    private native void success(ResponseEntity ent);

    //加载失败
    @InjectHttpErr
    private native void fail(ResponseEntity ent);

}
