/*
 * A click listener that keeps the activity and one Dialog, both captured at construction. onClick
 * is native, so the Java side only stores these two references for it.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.app.Dialog;
import android.view.View;

import com.ali.fixHelper;

class RegestRecordDetailOtherActivity$10 implements View.OnClickListener
{
  RegestRecordDetailOtherActivity this$0;
  private Dialog val$customDialog;

  static
  {
    fixHelper.fixfunc(new int[]{7529, 7530});
  }

  RegestRecordDetailOtherActivity$10(RegestRecordDetailOtherActivity activity, Dialog customDialog)
  {
    this.this$0 = activity;
    this.val$customDialog = customDialog;
  }

  @Override
  public native void onClick(View view);
}
