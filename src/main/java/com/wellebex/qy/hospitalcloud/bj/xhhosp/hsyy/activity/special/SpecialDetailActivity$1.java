/*
 * JSON result handler holding a SpecialDetailActivity and the string i given at construction. Its
 * annotated error and success methods accept a ResponseEntity and do nothing with it.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

class SpecialDetailActivity$1 extends JsonResultHandler {
	SpecialDetailActivity activity;
	private String i;

	SpecialDetailActivity$1(SpecialDetailActivity activity, String i) {
		this.activity = activity;
		this.i = i;
	}

	@InjectHttpErr
	private void fail(ResponseEntity r) {

	}

	@InjectHttpOk
	private void success(ResponseEntity r) {

	}
}
