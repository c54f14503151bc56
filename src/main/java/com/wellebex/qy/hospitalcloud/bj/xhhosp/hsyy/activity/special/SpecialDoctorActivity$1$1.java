/*
 * Holds a Gson TypeToken for List<SpecialData> and a reference to a SpecialDoctorActivity$1
 * handler; the static block calls fixHelper.fixfunc once when the class loads.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import com.ali.fixHelper;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.object.SpecialData;

import java.util.List;

class SpecialDoctorActivity$1$1 extends TypeToken<List<SpecialData>> {
    SpecialDoctorActivity$1 handler;

    static {
        fixHelper.fixfunc(new int[]{9108, 1});
    }

    SpecialDoctorActivity$1$1(SpecialDoctorActivity$1 handler) {
        this.handler = handler;
    }
}
