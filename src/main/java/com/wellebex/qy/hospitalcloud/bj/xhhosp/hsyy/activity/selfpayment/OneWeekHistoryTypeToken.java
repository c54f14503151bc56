/*
 * Gson TypeToken subclass that keeps the full List<SelfHistoryData> type at runtime, which
 * List.class alone cannot carry after erasure.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import com.ali.fixHelper;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.object.SelfHistoryData;

import java.util.List;

class OneWeekHistoryTypeToken extends TypeToken<List<SelfHistoryData>> {
    OneWeekResultHandler outer;

    static {
        fixHelper.fixfunc(new int[]{5817, 1});
    }

    OneWeekHistoryTypeToken(OneWeekResultHandler outer) {
        this.outer = outer;
    }
}
