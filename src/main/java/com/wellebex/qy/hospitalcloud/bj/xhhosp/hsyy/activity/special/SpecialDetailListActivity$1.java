/*
 * A JsonResultHandler subclass bound to one SpecialDetailListActivity through its constructor. Its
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
 * 获取二级页面列表回调方法
 */
class SpecialDetailListActivity$1 extends JsonResultHandler {
    static {
        fixHelper.fixfunc(new int[]{22701, 22702, 22703});
    }

    SpecialDetailListActivity activity;

    SpecialDetailListActivity$1(SpecialDetailListActivity activity) {
        this.activity = activity;
    }

    @InjectHttpOk
    private native void success(ResponseEntity r);

    @InjectHttpErr
    private native void fail(ResponseEntity r);
}
