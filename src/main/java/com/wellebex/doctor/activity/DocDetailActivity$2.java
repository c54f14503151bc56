/*
 * Second click listener for DocDetailActivity. It holds the activity in this$0 and implements the
 * abstract onClickEffective hook as a native method.
 */
package com.wellebex.doctor.activity;

import android.view.View;

import com.ali.fixHelper;
import com.wellebex.core.listener.OnClickEffectiveListener;

class DocDetailActivity$2 extends OnClickEffectiveListener {
    final DocDetailActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{7461, 1});
    }

    DocDetailActivity$2(DocDetailActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void onClickEffective(View v);
}
