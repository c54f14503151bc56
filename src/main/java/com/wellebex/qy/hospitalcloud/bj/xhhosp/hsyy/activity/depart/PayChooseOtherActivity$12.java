/*
 * Click listener tied to the Dialog it was built with, so onClick works on that captured instance;
 * the activity is kept for access to its state.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.app.Dialog;
import android.view.View;

import com.ali.fixHelper;

class PayChooseOtherActivity$12
  implements View.OnClickListener
{
  PayChooseOtherActivity this$0;
  private Dialog val$customDialog;

  static {
    fixHelper.fixfunc(new int[]{6144, 6145});
  }

  PayChooseOtherActivity$12(PayChooseOtherActivity activity, Dialog customDialog) {
    this.this$0 = activity;
    this.val$customDialog = customDialog;
  }

  @Override
  public native void onClick(View view);
}
