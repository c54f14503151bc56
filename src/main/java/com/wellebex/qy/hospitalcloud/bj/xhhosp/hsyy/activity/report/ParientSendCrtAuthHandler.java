/*
 * Result handler for ParientSendCrtActivity built on JsonResultHandler. Its native success method
 * is marked @InjectHttpOk and its native fail method @InjectHttpErr, and both work through the
 * activity kept in outer.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

//认证
class ParientSendCrtAuthHandler extends JsonResultHandler {
    ParientSendCrtActivity outer;

    static {
        fixHelper.fixfunc(new int[]{3192, 3193, 3194});
    }

    /**
     * The reference is strong, so the activity cannot be collected while this handler is still
     * held.
     */
    ParientSendCrtAuthHandler(ParientSendCrtActivity outer) {
        this.outer = outer;
    }

    //成功
    @InjectHttpOk
    private native void success(ResponseEntity ent);

    //失败
    @InjectHttpErr
    private native void fail(ResponseEntity ent);

}
