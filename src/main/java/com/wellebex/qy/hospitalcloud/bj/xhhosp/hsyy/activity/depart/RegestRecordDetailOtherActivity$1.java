/*
 * A message handler tied to one activity instance. handleMessage has no Java body, and loading the
 * class passes two ids to fixHelper.fixfunc before any instance is built.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class RegestRecordDetailOtherActivity$1 extends Handler
{
  /**
   * Set once by the constructor and never replaced, so each handler serves the activity that
   * created it.
   */
  RegestRecordDetailOtherActivity this$0;

  static
  {
    fixHelper.fixfunc(new int[]{14510, 14511});
  }

  RegestRecordDetailOtherActivity$1(RegestRecordDetailOtherActivity activity)
  {
    this.this$0 = activity;
  }

  @Override
  public native void handleMessage(Message message);
}
