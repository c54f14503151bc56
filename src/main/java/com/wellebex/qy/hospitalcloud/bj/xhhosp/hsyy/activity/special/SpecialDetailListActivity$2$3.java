/*
 * Holds a Gson TypeToken for List<SpecialData> and a reference to a SpecialDetailListActivity$2
 * handler; the static block calls fixHelper.fixfunc once when the class loads.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import com.ali.fixHelper;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.object.SpecialData;

import java.util.List;

class SpecialDetailListActivity$2$3 extends TypeToken<List<SpecialData>> {
    SpecialDetailListActivity$2 handler;

    static {
        fixHelper.fixfunc(new int[]{10847, 1});
    }

    SpecialDetailListActivity$2$3(SpecialDetailListActivity$2 handler) {
        this.handler = handler;
    }
}
