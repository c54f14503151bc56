/*
 * JSON result handler for the payment-choice activity that declares only a success callback,
 * marked with InjectHttpOk and declared native.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

class PayChooseSlelfPamentActivity$3 extends JsonResultHandler {
	PayChooseSlelfPamentActivity activity;

	static {
		fixHelper.fixfunc(new int[]{15482, 15483});
	}

	PayChooseSlelfPamentActivity$3(PayChooseSlelfPamentActivity activity) {
		this.activity = activity;
	}

	/**
	 * No InjectHttpErr method is declared here, so any error handling comes from
	 * JsonResultHandler.
	 */
	@InjectHttpOk
	private native void success(ResponseEntity entity);
}
