/*
 * Another dialog click listener that captures its own Dialog at construction, separate from the
 * ones captured by $8, $9 and $12.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.app.Dialog;
import android.view.View;

import com.ali.fixHelper;

class PayChooseOtherActivity$13
  implements View.OnClickListener
{
  PayChooseOtherActivity this$0;
  private Dialog val$customDialog;

  static {
    fixHelper.fixfunc(new int[]{6083, 6084});
  }

  PayChooseOtherActivity$13(PayChooseOtherActivity activity, Dialog customDialog) {
    this.this$0 = activity;
    this.val$customDialog = customDialog;
  }

  @Override
  public native void onClick(View view);
}
