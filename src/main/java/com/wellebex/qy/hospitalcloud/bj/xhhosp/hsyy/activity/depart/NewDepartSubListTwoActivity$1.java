/*
 * Extends JsonResultHandler with one private callback tagged @InjectHttpOk and one tagged
 * @InjectHttpErr. It keeps the owning activity, whose private fields this package can reach only
 * through that activity's static access methods.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

class NewDepartSubListTwoActivity$1
  extends JsonResultHandler
{
  NewDepartSubListTwoActivity this$0;

  static {
    fixHelper.fixfunc(new int[]{6015, 6016, 6017});
  }

  NewDepartSubListTwoActivity$1(NewDepartSubListTwoActivity activity) {
    this.this$0 = activity;
  }

  /**
   * Private, so nothing outside this class can call it directly; only this class's own code or a
   * lookup keyed on the annotation reaches it.
   */
  @InjectHttpErr
  private native void fail(ResponseEntity entity);

  @InjectHttpOk
  private native void success(ResponseEntity entity);
}
