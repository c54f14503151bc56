/*
 * Background Thread that captures the fragment and an orderInfo string when it is constructed. Its
 * run method is native. Because both fields are final, the string cannot change after the thread
 * is built.
 */
package com.wellebex.pay.fragment;

import com.ali.fixHelper;

class SelfPayFragment$6 extends Thread {
    final SelfPayFragment this$0;
    final String val$orderInfo;

    static {
        fixHelper.fixfunc(new int[]{7720, 1});
    }

    SelfPayFragment$6(SelfPayFragment fragment, String orderInfo) {
        this.this$0 = fragment;
        this.val$orderInfo = orderInfo;
    }

    public native void run();
}
