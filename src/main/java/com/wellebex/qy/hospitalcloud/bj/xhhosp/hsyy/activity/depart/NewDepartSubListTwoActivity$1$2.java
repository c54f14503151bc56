/*
 * A second Gson TypeToken subclass for List<DepartmentSchNewData>, built by the same handler class
 * as its sibling; its getType() yields the same parameterized type, though the two are separate
 * classes.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import com.ali.fixHelper;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.object.DepartmentSchNewData;

import java.util.List;

class NewDepartSubListTwoActivity$1$2
  extends TypeToken<List<DepartmentSchNewData>>
{
  NewDepartSubListTwoActivity$1 this$1;

  static {
    fixHelper.fixfunc(new int[]{4149, 1});
  }

  NewDepartSubListTwoActivity$1$2(NewDepartSubListTwoActivity$1 handler) {
    this.this$1 = handler;
  }
}
