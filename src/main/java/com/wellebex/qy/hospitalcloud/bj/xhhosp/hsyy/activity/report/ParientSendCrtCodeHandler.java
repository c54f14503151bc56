/*
 * JsonResultHandler for ParientSendCrtActivity with the same shape as ParientSendCrtAuthHandler: a
 * native success under @InjectHttpOk, a native fail under @InjectHttpErr, and the activity kept in
 * outer for both.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

//获取验证码
class ParientSendCrtCodeHandler extends JsonResultHandler {
    ParientSendCrtActivity outer;

    static {
        fixHelper.fixfunc(new int[]{3117, 3118, 3119});
    }

    /**
     * Holds the activity strongly for the handler's whole lifetime, and nothing in this class
     * clears outer.
     */
    ParientSendCrtCodeHandler(ParientSendCrtActivity outer) {
        this.outer = outer;
    }

    //成功
    @InjectHttpOk
    private native void success(ResponseEntity ent);

    //失败
    @InjectHttpErr
    private native void fail(ResponseEntity ent);

}
