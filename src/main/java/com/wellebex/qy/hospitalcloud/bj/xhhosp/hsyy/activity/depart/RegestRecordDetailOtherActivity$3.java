/*
 * A dialog button listener. The constructor saves the activity and the Dialog it was built with,
 * and the native onClick works from those two fields when a click arrives.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.app.Dialog;
import android.view.View;

import com.ali.fixHelper;

class RegestRecordDetailOtherActivity$3 implements View.OnClickListener
{
  RegestRecordDetailOtherActivity this$0;
  private Dialog val$customDialog;

  static
  {
    fixHelper.fixfunc(new int[]{14473, 14474});
  }

  RegestRecordDetailOtherActivity$3(RegestRecordDetailOtherActivity activity, Dialog customDialog)
  {
    this.this$0 = activity;
    this.val$customDialog = customDialog;
  }

  @Override
  public native void onClick(View view);
}
