/*
 * BroadcastReceiver that keeps the activity; Android calls onReceive on the main thread for
 * receivers registered without a handler, so work done there must finish quickly.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ali.fixHelper;

class PayChooseOtherActivity$3
  extends BroadcastReceiver
{
  PayChooseOtherActivity this$0;

  static {
    fixHelper.fixfunc(new int[]{5390, 5391});
  }

  PayChooseOtherActivity$3(PayChooseOtherActivity activity) {
    this.this$0 = activity;
  }

  @Override
  public native void onReceive(Context context, Intent intent);
}
