/*
 * Item-click listener for an AdapterView that keeps its activity; Android passes the tapped row's
 * position and row id into onItemClick.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class NewDepartSubListTwoActivity$3
  implements AdapterView.OnItemClickListener
{
  NewDepartSubListTwoActivity this$0;

  static {
    fixHelper.fixfunc(new int[]{6127, 6128});
  }

  NewDepartSubListTwoActivity$3(NewDepartSubListTwoActivity activity) {
    this.this$0 = activity;
  }

  @Override
  public native void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
