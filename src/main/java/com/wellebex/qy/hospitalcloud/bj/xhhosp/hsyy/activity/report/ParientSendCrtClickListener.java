/*
 * Click listener whose native onClick acts through the ParientSendCrtActivity that is passed to
 * its constructor and stored in outer.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report;

import android.view.View;

import com.ali.fixHelper;

class ParientSendCrtClickListener implements View.OnClickListener {
    ParientSendCrtActivity outer;

    static {
        fixHelper.fixfunc(new int[]{3139, 3140});
    }

    ParientSendCrtClickListener(ParientSendCrtActivity activity) {
        this.outer = activity;
    }

    @Override
    public native void onClick(View v);
}
