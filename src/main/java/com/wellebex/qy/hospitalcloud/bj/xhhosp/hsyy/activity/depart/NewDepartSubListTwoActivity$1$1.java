/*
 * Pins the generic type List<DepartmentSchNewData> with a subclass of Gson's TypeToken, so
 * getType() returns the full parameterized list type that erasure would otherwise drop.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import com.ali.fixHelper;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.object.DepartmentSchNewData;

import java.util.List;

class NewDepartSubListTwoActivity$1$1
  extends TypeToken<List<DepartmentSchNewData>>
{
  /**
   * The handler that built this token, set once in the constructor.
   */
  NewDepartSubListTwoActivity$1 this$1;

  static {
    fixHelper.fixfunc(new int[]{4088, 1});
  }

  NewDepartSubListTwoActivity$1$1(NewDepartSubListTwoActivity$1 handler) {
    this.this$1 = handler;
  }
}
