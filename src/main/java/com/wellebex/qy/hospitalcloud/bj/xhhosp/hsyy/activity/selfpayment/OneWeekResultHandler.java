/*
 * JsonResultHandler that keeps a OneWeekFragment in outer and has native success and fail methods
 * under @InjectHttpOk and @InjectHttpErr. The constructors of OneWeekHistoryTypeToken and
 * OneWeekItemClickListener each take an instance of it.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

//加载一周数据
class OneWeekResultHandler extends JsonResultHandler {

    OneWeekFragment outer;

    static {
        fixHelper.fixfunc(new int[]{310, 311, 312});
    }

    OneWeekResultHandler(OneWeekFragment outer) {
        this.outer = outer;
    }

    //加载成功
    @InjectHttpOk
    private native void success(ResponseEntity ent);

    //加载失败
    @InjectHttpErr
    private native void fail(ResponseEntity ent);

}
