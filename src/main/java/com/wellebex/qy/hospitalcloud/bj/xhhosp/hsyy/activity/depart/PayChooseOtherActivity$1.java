/*
 * Handler subclass whose handleMessage runs on the Looper it is bound to; the implicit no-argument
 * super() binds the creating thread's Looper and throws if that thread has none.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class PayChooseOtherActivity$1
  extends Handler
{
  PayChooseOtherActivity this$0;

  static {
    fixHelper.fixfunc(new int[]{5463, 5464});
  }

  PayChooseOtherActivity$1(PayChooseOtherActivity activity) {
    this.this$0 = activity;
  }

  @Override
  public native void handleMessage(Message msg);
}
