/*
 * JSON result handler for the pay-success activity, with success and fail callbacks that carry
 * InjectHttpOk and InjectHttpErr and are declared native.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

class SelfPaySuccessActivity$3 extends JsonResultHandler {
	SelfPaySuccessActivity activity;

	static {
		fixHelper.fixfunc(new int[]{14512, 14513, 14514});
	}

	/**
	 * The activity is the handler's only state.
	 */
	SelfPaySuccessActivity$3(SelfPaySuccessActivity activity) {
		this.activity = activity;
	}

	@InjectHttpOk
	private native void success(ResponseEntity entity);

	@InjectHttpErr
	private native void fail(ResponseEntity entity);

};
