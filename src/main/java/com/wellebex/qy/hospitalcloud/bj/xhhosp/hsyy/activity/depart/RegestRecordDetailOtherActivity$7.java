/*
 * A click listener pairing the activity with a Dialog. Both are stored unchanged for the native
 * onClick, which has no Java body.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.app.Dialog;
import android.view.View;

import com.ali.fixHelper;

class RegestRecordDetailOtherActivity$7 implements View.OnClickListener
{
  RegestRecordDetailOtherActivity this$0;
  private Dialog val$customDialog;

  static
  {
    fixHelper.fixfunc(new int[]{14586, 14587});
  }

  RegestRecordDetailOtherActivity$7(RegestRecordDetailOtherActivity activity, Dialog customDialog)
  {
    this.this$0 = activity;
    this.val$customDialog = customDialog;
  }

  @Override
  public native void onClick(View view);
}
