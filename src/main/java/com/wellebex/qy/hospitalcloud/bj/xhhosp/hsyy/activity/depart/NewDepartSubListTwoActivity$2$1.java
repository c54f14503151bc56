/*
 * A Gson TypeToken subclass that keeps List<DepartmentSchNewData> as a full parameterized type,
 * created with a reference to result handler $2.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import com.ali.fixHelper;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.object.DepartmentSchNewData;

import java.util.List;

class NewDepartSubListTwoActivity$2$1
  extends TypeToken<List<DepartmentSchNewData>>
{
  NewDepartSubListTwoActivity$2 this$1;

  static {
    fixHelper.fixfunc(new int[]{4990, 1});
  }

  NewDepartSubListTwoActivity$2$1(NewDepartSubListTwoActivity$2 handler) {
    this.this$1 = handler;
  }
}
