/*
 * JsonResultHandler bound to a SpecialDetailActivity. Its HTTP error method and its HTTP success
 * method, each marked with an injection annotation, ignore the ResponseEntity they are passed.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

class SpecialDetailActivity$2 extends JsonResultHandler {
	SpecialDetailActivity activity;

	SpecialDetailActivity$2(SpecialDetailActivity activity) {
		this.activity = activity;
	}

	@InjectHttpErr
	private void fail(ResponseEntity r) {

	}

	@InjectHttpOk
	private void success(ResponseEntity r) {

	}
}
