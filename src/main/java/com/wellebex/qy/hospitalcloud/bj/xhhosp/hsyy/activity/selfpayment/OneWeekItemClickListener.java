/*
 * AdapterView item-click listener holding a OneWeekResultHandler in outer, whose native
 * onItemClick gets the tapped position and the row id.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class OneWeekItemClickListener implements AdapterView.OnItemClickListener {

    OneWeekResultHandler outer;

    static {
        fixHelper.fixfunc(new int[]{5877, 5878});
    }

    OneWeekItemClickListener(OneWeekResultHandler outer) {
        this.outer = outer;
    }

    @Override
    public native void onItemClick(AdapterView<?> parent, View view, final int position, long id);
}
