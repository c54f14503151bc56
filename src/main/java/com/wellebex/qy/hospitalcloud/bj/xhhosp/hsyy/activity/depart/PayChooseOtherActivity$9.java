/*
 * Dialog click listener holding its own captured Dialog, so clicks act on the instance it was
 * created for.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.app.Dialog;
import android.view.View;

import com.ali.fixHelper;

class PayChooseOtherActivity$9
  implements View.OnClickListener
{
  PayChooseOtherActivity this$0;
  private Dialog val$customDialog;

  static {
    fixHelper.fixfunc(new int[]{3123, 3124});
  }

  PayChooseOtherActivity$9(PayChooseOtherActivity activity, Dialog customDialog) {
    this.this$0 = activity;
    this.val$customDialog = customDialog;
  }

  @Override
  public native void onClick(View view);
}
