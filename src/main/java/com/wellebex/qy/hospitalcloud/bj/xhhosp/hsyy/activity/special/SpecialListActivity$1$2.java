/*
 * Holds a Gson TypeToken for List<SpecialData> and a reference to a SpecialListActivity$1 handler;
 * the static block calls fixHelper.fixfunc when the class loads.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import com.ali.fixHelper;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.object.SpecialData;

import java.util.List;

class SpecialListActivity$1$2 extends TypeToken<List<SpecialData>> {
    SpecialListActivity$1 handler;

    static {
        fixHelper.fixfunc(new int[]{20876, 1});
    }

    SpecialListActivity$1$2(SpecialListActivity$1 handler) {
        this.handler = handler;
    }
}
