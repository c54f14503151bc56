/*
 * A JSON response handler for a request made by the activity, which remembers an int type chosen
 * by the caller. The activity goes both to the JsonResultHandler constructor and to this$0. The
 * private native fail and success methods carry the HTTP error and OK injection annotations.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

class RegestRecordDetailOtherActivity$2 extends JsonResultHandler
{
  RegestRecordDetailOtherActivity this$0;
  private int val$type;

  static
  {
    fixHelper.fixfunc(new int[]{14543, 14544, 14545});
  }

  RegestRecordDetailOtherActivity$2(RegestRecordDetailOtherActivity activity, int type)
  {
    super(activity);
    this.this$0 = activity;
    // This value is fixed per request, so two requests with different types need two separate
    // handler instances.
    this.val$type = type;
  }

  @InjectHttpErr
  private native void fail(ResponseEntity entity);

  @InjectHttpOk
  private native void success(ResponseEntity entity);
}
