/*
 * JSON result handler with only an @InjectHttpOk callback and no onFailure override, so a failure
 * falls to whatever JsonResultHandler itself does.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

class PayChooseOtherActivity$4
  extends JsonResultHandler
{
  PayChooseOtherActivity this$0;

  static {
    fixHelper.fixfunc(new int[]{5379, 5380});
  }

  PayChooseOtherActivity$4(PayChooseOtherActivity activity) {
    this.this$0 = activity;
  }

  @InjectHttpOk
  private native void success(ResponseEntity entity);
}
