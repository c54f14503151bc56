/*
 * A response handler that needs no instance of the detail activity, so it stores an HsBaseActivity
 * instead of this$0. isWhite builds one for each POST it sends, so each handler carries the parent
 * passed to that call.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;

class RegestRecordDetailOtherActivity$6 extends JsonResultHandler
{
  private HsBaseActivity val$mParent;

  static
  {
    fixHelper.fixfunc(new int[]{14696, 14697, 14698});
  }

  RegestRecordDetailOtherActivity$6(HsBaseActivity parent)
  {
    // The same parent goes to the superclass and to val$mParent, so both sides refer to one
    // screen.
    super(parent);
    this.val$mParent = parent;
  }

  @InjectHttpErr
  private native void fail(ResponseEntity entity);

  @InjectHttpOk
  private native void success(ResponseEntity entity);
}
