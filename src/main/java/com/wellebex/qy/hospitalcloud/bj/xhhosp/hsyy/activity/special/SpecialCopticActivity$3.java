/*
 * JSON result handler that keeps a SpecialCopticActivity reference. Its annotated HTTP error and
 * success methods each take the ResponseEntity and return without reading it.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

class SpecialCopticActivity$3 extends JsonResultHandler {
	SpecialCopticActivity activity;

	SpecialCopticActivity$3(SpecialCopticActivity activity) {
		this.activity = activity;
	}

	@InjectHttpErr
	private void fail(ResponseEntity r) {

	}

	@InjectHttpOk
	private void success(ResponseEntity r) {

	}

}
