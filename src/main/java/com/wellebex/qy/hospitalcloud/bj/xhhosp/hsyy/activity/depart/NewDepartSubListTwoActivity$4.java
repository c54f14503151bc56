/*
 * GridAdapter subclass that fills each cell through getTypedViewValue and keeps the activity, so
 * the cell code can read its state through the static access methods.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ali.fixHelper;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.GridAdapter;

import java.util.List;

/**
 * Grid adapter that passes gridView and list to GridAdapter; the flag is not used.
 */
class NewDepartSubListTwoActivity$4
  extends GridAdapter
{
  NewDepartSubListTwoActivity this$0;

  static {
    fixHelper.fixfunc(new int[]{6250, 6251});
  }

  NewDepartSubListTwoActivity$4(NewDepartSubListTwoActivity activity, GridView gridView, List list, boolean flag)
  {
    // Java requires the super call first, so this$0 is still null while GridAdapter's constructor
    // runs and is set only after it returns.
    super(gridView, list);
    this.this$0 = activity;
  }

  @Override
  protected native void getTypedViewValue(ViewGroup parent, View view, final int position, int viewType);
}
