/*
 * A second JsonResultHandler for the activity, with the same pair of private callbacks tagged
 * @InjectHttpOk and @InjectHttpErr. It has its own two TypeToken subclasses for decoding lists of
 * DepartmentSchNewData.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

class NewDepartSubListTwoActivity$2
  extends JsonResultHandler
{
  NewDepartSubListTwoActivity this$0;

  static {
    fixHelper.fixfunc(new int[]{6168, 6169, 6170});
  }

  NewDepartSubListTwoActivity$2(NewDepartSubListTwoActivity activity) {
    this.this$0 = activity;
  }

  /**
   * Private, so it can be reached only from inside this class or by a lookup on its annotation.
   */
  @InjectHttpErr
  private native void fail(ResponseEntity entity);

  @InjectHttpOk
  private native void success(ResponseEntity entity);
}
