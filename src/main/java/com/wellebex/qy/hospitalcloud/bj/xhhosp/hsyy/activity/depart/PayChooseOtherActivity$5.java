/*
 * JSON result handler with both a private @InjectHttpOk callback and an onFailure override taking
 * an int error number and a JSONObject message, keeping the activity for both.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

import org.json.JSONObject;

class PayChooseOtherActivity$5
  extends JsonResultHandler
{
  PayChooseOtherActivity this$0;

  static {
    fixHelper.fixfunc(new int[]{5371, 5372, 5373});
  }

  PayChooseOtherActivity$5(PayChooseOtherActivity activity) {
    this.this$0 = activity;
  }

  @InjectHttpOk
  private native void success(ResponseEntity entity);

  @Override
  protected native void onFailure(int errorNo, JSONObject strMsg);
}
