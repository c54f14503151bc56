/*
 * Click listener owned by the DocDetailActivity$5 request callback rather than by the activity. It
 * keeps that callback in this$1 and can reach the activity through the callback's this$0 field.
 */
package com.wellebex.doctor.activity;

import android.view.View;

import com.ali.fixHelper;
import com.wellebex.core.listener.OnClickEffectiveListener;

class DocDetailActivity$5$1 extends OnClickEffectiveListener {
    final DocDetailActivity$5 this$1;

    static {
        fixHelper.fixfunc(new int[]{10942, 1});
    }

    DocDetailActivity$5$1(DocDetailActivity$5 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public native void onClickEffective(View v);
}
