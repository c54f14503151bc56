/*
 * An OnItemClickListener that keeps a SpecialListActivity$1 reference and declares onItemClick as
 * native; the static block calls fixHelper.fixfunc when the class loads.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class SpecialListActivity$1$3 implements AdapterView.OnItemClickListener {
    SpecialListActivity$1 handler;

    static {
        fixHelper.fixfunc(new int[]{20846, 20847});
    }

    SpecialListActivity$1$3(SpecialListActivity$1 handler) {
        this.handler = handler;
    }

    @Override
    public native void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
