/*
 * View.OnClickListener holding its MapNavigateFragment in this$0, with a native onClick and two
 * ids handed to fixHelper.fixfunc in a static block.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report;

import android.view.View;

import com.ali.fixHelper;

class MapNavigateFragment$24
  implements View.OnClickListener
{
  MapNavigateFragment this$0;

  static {
    fixHelper.fixfunc(new int[]{21200, 21201});
  }

  MapNavigateFragment$24(MapNavigateFragment fragment) {
    this.this$0 = fragment;
  }

  @Override
  public native void onClick(View view);
}
