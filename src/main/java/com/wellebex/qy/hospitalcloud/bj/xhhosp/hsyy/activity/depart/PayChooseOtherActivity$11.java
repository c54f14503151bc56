/*
 * TimerTask for the activity; run executes on the Timer's own background thread, not the main
 * thread, and an instance can be scheduled only once.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import com.ali.fixHelper;

import java.util.TimerTask;

class PayChooseOtherActivity$11
  extends TimerTask
{
  PayChooseOtherActivity this$0;

  static {
    fixHelper.fixfunc(new int[]{6166, 6167});
  }

  PayChooseOtherActivity$11(PayChooseOtherActivity activity) {
    this.this$0 = activity;
  }

  @Override
  public native void run();
}
