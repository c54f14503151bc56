/*
 * Worker Thread carrying an orderInfo string fixed at construction; run executes off the main
 * thread once start() is called, and start() may be called only once per instance.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import com.ali.fixHelper;

class PayChooseOtherActivity$7
  extends Thread
{
  PayChooseOtherActivity this$0;
  private String val$orderInfo;

  static {
    fixHelper.fixfunc(new int[]{3011, 3012});
  }

  PayChooseOtherActivity$7(PayChooseOtherActivity activity, String orderInfo) {
    this.this$0 = activity;
    this.val$orderInfo = orderInfo;
  }

  @Override
  public native void run();
}
