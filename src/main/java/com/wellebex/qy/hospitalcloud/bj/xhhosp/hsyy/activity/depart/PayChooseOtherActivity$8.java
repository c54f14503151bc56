/*
 * Click listener that captures one Dialog together with the activity; each new dialog needs a new
 * listener instance.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.app.Dialog;
import android.view.View;

import com.ali.fixHelper;

class PayChooseOtherActivity$8
  implements View.OnClickListener
{
  PayChooseOtherActivity this$0;
  private Dialog val$customDialog;

  static {
    fixHelper.fixfunc(new int[]{3038, 3039});
  }

  PayChooseOtherActivity$8(PayChooseOtherActivity activity, Dialog customDialog) {
    this.this$0 = activity;
    this.val$customDialog = customDialog;
  }

  @Override
  public native void onClick(View view);
}
