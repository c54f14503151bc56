/*
 * An OnItemClickListener that keeps the SpecialDetailListActivity$2 passed to its constructor and
 * declares onItemClick as native; the static block passes an int array to fixHelper.fixfunc when
 * the class loads.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

/**
 * 我的专科二级页面
 * 
 */
class SpecialDetailListActivity$2$2 implements AdapterView.OnItemClickListener {
    SpecialDetailListActivity$2 handler;

    static {
        fixHelper.fixfunc(new int[]{10771, 10772});
    }

    SpecialDetailListActivity$2$2(SpecialDetailListActivity$2 handler) {
        this.handler = handler;
    }

    @Override
    public native void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
