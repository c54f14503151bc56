/*
 * Named Gson TypeToken subclass that keeps List<SelfHistoryData> at runtime. Gson reads the
 * generic superclass of such a subclass, because erasure leaves List.class without its element
 * type.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import com.ali.fixHelper;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.object.SelfHistoryData;

import java.util.List;

class HalfYearHistoryTypeToken extends TypeToken<List<SelfHistoryData>> {
    HalfYearResultHandler outer;

    static {
        fixHelper.fixfunc(new int[]{15481, 1});
    }

    HalfYearHistoryTypeToken(HalfYearResultHandler outer) {
        this.outer = outer;
    }
}
