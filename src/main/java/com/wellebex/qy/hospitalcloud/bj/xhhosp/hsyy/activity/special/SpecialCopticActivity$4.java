/*
 * Another JsonResultHandler tied to a SpecialCopticActivity. Neither the method marked for HTTP
 * errors nor the one marked for success reads its ResponseEntity or changes any state.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

class SpecialCopticActivity$4 extends JsonResultHandler {
	SpecialCopticActivity activity;

	SpecialCopticActivity$4(SpecialCopticActivity activity) {
		this.activity = activity;
	}

	@InjectHttpErr
	private void fail(ResponseEntity r) {

	}

	@InjectHttpOk
	private void success(ResponseEntity r) {

	}

}
