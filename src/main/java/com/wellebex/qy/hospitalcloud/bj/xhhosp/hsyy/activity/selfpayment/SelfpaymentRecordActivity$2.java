/*
 * A second response handler for SelfpaymentRecordActivity. Like the first, it exposes native
 * success and fail methods chosen by the HTTP annotations. It has no accessor, so only its own
 * methods use the held activity.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

class SelfpaymentRecordActivity$2 extends JsonResultHandler {
	SelfpaymentRecordActivity activity;

	static {
		fixHelper.fixfunc(new int[] { 9696, 9697, 9698 });
	}

	SelfpaymentRecordActivity$2(SelfpaymentRecordActivity activity) {
		this.activity = activity;
	}

	@InjectHttpOk
	native private void success(ResponseEntity responseEntity);

	@InjectHttpErr
	native private void fail(ResponseEntity responseEntity);
}
