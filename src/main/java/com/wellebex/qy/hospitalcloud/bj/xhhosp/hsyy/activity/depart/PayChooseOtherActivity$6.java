/*
 * Another TimerTask; its run executes on the Timer thread, so any change to views has to be handed
 * back to the main thread.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import com.ali.fixHelper;

import java.util.TimerTask;

class PayChooseOtherActivity$6
  extends TimerTask
{
  PayChooseOtherActivity this$0;

  static {
    fixHelper.fixfunc(new int[]{2914, 2915});
  }

  PayChooseOtherActivity$6(PayChooseOtherActivity activity) {
    this.this$0 = activity;
  }

  @Override
  public native void run();
}
