/*
 * A response handler with no extra captured state: it holds only the activity, which is passed to
 * JsonResultHandler's constructor and also kept as this$0. Both outcomes, marked @InjectHttpErr
 * and @InjectHttpOk, go to private native methods.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

class RegestRecordDetailOtherActivity$5 extends JsonResultHandler
{
  RegestRecordDetailOtherActivity this$0;

  static
  {
    fixHelper.fixfunc(new int[]{14661, 14662, 14663});
  }

  RegestRecordDetailOtherActivity$5(RegestRecordDetailOtherActivity activity)
  {
    super(activity);
    this.this$0 = activity;
  }

  @InjectHttpErr
  private native void fail(ResponseEntity entity);

  @InjectHttpOk
  private native void success(ResponseEntity entity);
}
