/*
 * JSON result handler for the payment-choice activity with a native success callback, marked with
 * InjectHttpOk, and a native override of JsonResultHandler's onFailure.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

import org.json.JSONObject;

class PayChooseSlelfPamentActivity$4 extends JsonResultHandler {
	PayChooseSlelfPamentActivity activity;

	static {
		fixHelper.fixfunc(new int[]{15598, 15599, 15600});
	}

	PayChooseSlelfPamentActivity$4(PayChooseSlelfPamentActivity activity) {
		this.activity = activity;
	}

	@InjectHttpOk
	private native void success(ResponseEntity entity);

	/**
	 * Receives a result code and a JSONObject instead of a ResponseEntity, unlike the annotated
	 * success method.
	 */
	@Override
	protected native void onFailure(int reCode, JSONObject responseEntity);
}
