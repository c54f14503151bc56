/*
 * View.OnClickListener storing its MapNavigateFragment in this$0; onClick is native, and a static
 * block calls fixHelper.fixfunc with two ids.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report;

import android.view.View;

import com.ali.fixHelper;

class MapNavigateFragment$4
  implements View.OnClickListener
{
  MapNavigateFragment this$0;

  static {
    fixHelper.fixfunc(new int[]{5872, 5873});
  }

  MapNavigateFragment$4(MapNavigateFragment fragment) {
    this.this$0 = fragment;
  }

  @Override
  public native void onClick(View view);
}
