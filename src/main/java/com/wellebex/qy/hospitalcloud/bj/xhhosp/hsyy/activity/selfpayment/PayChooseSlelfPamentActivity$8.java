/*
 * JSON result handler for the payment-choice activity with an InjectHttpOk success callback and an
 * onFailure override, both declared native.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

import org.json.JSONObject;

class PayChooseSlelfPamentActivity$8 extends  JsonResultHandler {
	PayChooseSlelfPamentActivity activity;

	static {
		fixHelper.fixfunc(new int[]{14920,14921,14922});
	}PayChooseSlelfPamentActivity$8( PayChooseSlelfPamentActivity activity){
		this.activity=activity;
	}
	@InjectHttpOk
	private native void success(ResponseEntity entity);

	/**
	 * Overrides the base JsonResultHandler failure hook and takes a numeric code plus the JSON
	 * body.
	 */
	@Override
	protected native void onFailure(int reCode, JSONObject responseEntity);
};
