/*
 * A Dialog-bound click listener of the same shape: the two constructor arguments become fields,
 * and all click handling lives in native code.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.app.Dialog;
import android.view.View;

import com.ali.fixHelper;

class RegestRecordDetailOtherActivity$9 implements View.OnClickListener
{
  RegestRecordDetailOtherActivity this$0;
  private Dialog val$customDialog;

  static
  {
    fixHelper.fixfunc(new int[]{14852, 14853});
  }

  RegestRecordDetailOtherActivity$9(RegestRecordDetailOtherActivity activity, Dialog customDialog)
  {
    this.this$0 = activity;
    this.val$customDialog = customDialog;
  }

  @Override
  public native void onClick(View view);
}
