/*
 * A response handler bound to one SelfpaymentRecordActivity. The @InjectHttpOk and @InjectHttpErr
 * marks route a reply to success or fail, each taking a ResponseEntity. Both bodies are native.
 * The held activity is how results reach the screen's fields through that class's accessors.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

class SelfpaymentRecordActivity$1 extends JsonResultHandler {
	SelfpaymentRecordActivity activity;

	static {
		fixHelper.fixfunc(new int[] { 9614, 9615, 9616 });
	}

	/**
	 * A package-level getter for the held activity, so that other classes built around this
	 * handler can reach the screen.
	 */
	static SelfpaymentRecordActivity access$0(SelfpaymentRecordActivity$1 handler) {
		return handler.activity;
	}

	SelfpaymentRecordActivity$1(SelfpaymentRecordActivity activity) {
		this.activity = activity;
	}

	@InjectHttpOk
	native private void success(ResponseEntity responseEntity);

	@InjectHttpErr
	native private void fail(ResponseEntity responseEntity);
}
