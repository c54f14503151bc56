/*
 * An OnItemClickListener that keeps a SpecialDetailListActivity$1 reference and declares
 * onItemClick as native; the static block passes an int array to fixHelper.fixfunc when the class
 * loads.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class SpecialDetailListActivity$1$3 implements AdapterView.OnItemClickListener {
    SpecialDetailListActivity$1 handler;

    static {
        fixHelper.fixfunc(new int[]{15155, 15156});
    }

    SpecialDetailListActivity$1$3(SpecialDetailListActivity$1 handler) {
        this.handler = handler;
    }

    @Override
    public native void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
