/*
 * An OnItemClickListener that keeps a SpecialDetailListActivity$2 reference and declares
 * onItemClick as native; the static block passes an int array to fixHelper.fixfunc when the class
 * loads.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class SpecialDetailListActivity$2$4 implements AdapterView.OnItemClickListener {
    SpecialDetailListActivity$2 handler;

    static {
        fixHelper.fixfunc(new int[]{10876, 10877});
    }

    SpecialDetailListActivity$2$4(SpecialDetailListActivity$2 handler) {
        this.handler = handler;
    }

    @Override
    public native void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
