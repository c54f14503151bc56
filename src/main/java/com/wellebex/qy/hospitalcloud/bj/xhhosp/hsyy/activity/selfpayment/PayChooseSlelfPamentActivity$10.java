/*
 * JSON result handler tied to the payment-choice activity, with native success and fail methods
 * that the ioc framework selects through the InjectHttpOk and InjectHttpErr annotations.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

class PayChooseSlelfPamentActivity$10 extends JsonResultHandler {
	PayChooseSlelfPamentActivity activity;

	static {
		// Runs once when the class loads and passes fixHelper.fixfunc the ids in this array.
		fixHelper.fixfunc(new int[]{1773, 1774, 1775});
	}

	/**
	 * Stores the activity so the annotated callbacks can reach it.
	 */
	PayChooseSlelfPamentActivity$10(PayChooseSlelfPamentActivity activity) {
		this.activity = activity;
	}

	@InjectHttpOk
	private native void success(ResponseEntity entity);

	@InjectHttpErr
	private native void fail(ResponseEntity entity);
}
