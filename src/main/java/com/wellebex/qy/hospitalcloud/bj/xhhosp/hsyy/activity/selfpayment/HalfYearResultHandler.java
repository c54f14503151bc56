/*
 * JsonResultHandler holding a HalfYearFragment in outer, with native success and fail methods
 * marked @InjectHttpOk and @InjectHttpErr. The constructors of HalfYearHistoryTypeToken and
 * HalfYearItemClickListener each take an instance of this handler.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

//加载六个月数据
class HalfYearResultHandler extends JsonResultHandler {

    HalfYearFragment outer;

    static {
        fixHelper.fixfunc(new int[]{6711, 6712, 6713});
    }

    HalfYearResultHandler(HalfYearFragment outer) {
        this.outer = outer;
    }

    //加载成功
    @InjectHttpOk
    private native void success(ResponseEntity ent);

    //加载失败
    @InjectHttpErr
    private native void fail(ResponseEntity ent);

}
