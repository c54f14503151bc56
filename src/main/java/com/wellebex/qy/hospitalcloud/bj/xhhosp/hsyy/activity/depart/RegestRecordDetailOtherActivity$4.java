/*
 * A listener over the same pair of references, the activity and a custom Dialog. Its only Java
 * code copies both constructor arguments into fields for the native onClick.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.app.Dialog;
import android.view.View;

import com.ali.fixHelper;

class RegestRecordDetailOtherActivity$4 implements View.OnClickListener
{
  RegestRecordDetailOtherActivity this$0;
  private Dialog val$customDialog;

  static
  {
    fixHelper.fixfunc(new int[]{14489, 14490});
  }

  RegestRecordDetailOtherActivity$4(RegestRecordDetailOtherActivity activity, Dialog customDialog)
  {
    this.this$0 = activity;
    this.val$customDialog = customDialog;
  }

  @Override
  public native void onClick(View view);
}
