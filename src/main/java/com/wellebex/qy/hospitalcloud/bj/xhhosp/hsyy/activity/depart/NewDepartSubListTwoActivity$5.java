/*
 * Click listener bound to one specific Dialog, stored with the activity at construction, so
 * onClick has that exact dialog instance and not any later one.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.app.Dialog;
import android.view.View;

import com.ali.fixHelper;

class NewDepartSubListTwoActivity$5
  implements View.OnClickListener
{
  NewDepartSubListTwoActivity this$0;
  private Dialog val$customDialog;

  static {
    fixHelper.fixfunc(new int[]{6205, 6206});
  }

  NewDepartSubListTwoActivity$5(NewDepartSubListTwoActivity activity, Dialog customDialog) {
    this.this$0 = activity;
    this.val$customDialog = customDialog;
  }

  @Override
  public native void onClick(View view);
}
