/*
 * Item-click listener for an AdapterView that stores a HalfYearResultHandler in outer; its native
 * onItemClick receives the tapped position and the row id.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class HalfYearItemClickListener implements AdapterView.OnItemClickListener {

    HalfYearResultHandler outer;

    static {
        fixHelper.fixfunc(new int[]{15418, 15419});
    }

    HalfYearItemClickListener(HalfYearResultHandler outer) {
        this.outer = outer;
    }

    @Override
    public native void onItemClick(AdapterView<?> parent, View view, final int position, long id);
}
