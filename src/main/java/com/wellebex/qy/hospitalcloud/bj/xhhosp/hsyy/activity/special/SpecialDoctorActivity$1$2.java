/*
 * An OnItemClickListener that keeps a SpecialDoctorActivity$1 reference and declares onItemClick
 * as native; the static block calls fixHelper.fixfunc when the class loads.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class SpecialDoctorActivity$1$2 implements AdapterView.OnItemClickListener {
    SpecialDoctorActivity$1 handler;

    static {
        fixHelper.fixfunc(new int[]{9081, 9082});
    }

    SpecialDoctorActivity$1$2(SpecialDoctorActivity$1 handler) {
        this.handler = handler;
    }

    @Override
    public native void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
