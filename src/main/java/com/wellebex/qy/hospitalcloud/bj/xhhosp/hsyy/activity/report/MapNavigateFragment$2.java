/*
 * Click listener bound to its MapNavigateFragment through this$0, with native onClick and two ids
 * passed to fixHelper.fixfunc at class load.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report;

import android.view.View;

import com.ali.fixHelper;

class MapNavigateFragment$2
  implements View.OnClickListener
{
  MapNavigateFragment this$0;

  static {
    fixHelper.fixfunc(new int[]{6013, 6014});
  }

  MapNavigateFragment$2(MapNavigateFragment fragment) {
    this.this$0 = fragment;
  }

  @Override
  public native void onClick(View view);
}
