/*
 * Another Handler subclass that, like $1, binds the creating thread's Looper; the messages it
 * receives are handled one at a time, in the order they are queued.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class PayChooseOtherActivity$2
  extends Handler
{
  PayChooseOtherActivity this$0;

  static {
    fixHelper.fixfunc(new int[]{5441, 5442});
  }

  PayChooseOtherActivity$2(PayChooseOtherActivity activity) {
    this.this$0 = activity;
  }

  @Override
  public native void handleMessage(Message msg);
}
