/*
 * JSON result handler for the self-guidance activity whose InjectHttpOk success and InjectHttpErr
 * fail callbacks are declared native. A nested WebViewClient, SelfGuidanceActivity$2$1, keeps a
 * reference to an instance of this class.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

class SelfGuidanceActivity$2 extends JsonResultHandler {
	SelfGuidanceActivity activity;

	static {
		fixHelper.fixfunc(new int[]{20532,20533,20534});
	}SelfGuidanceActivity$2( SelfGuidanceActivity activity){
		// The nested WebViewClient reaches the activity only through this field.
		this.activity=activity;
	}
	@InjectHttpOk
	private native void success(ResponseEntity entity);

	@InjectHttpErr
	private native void fail(ResponseEntity entity);
};
