/*
 * A second response handler for ThreeMonthFragment. It has the same annotated native success and
 * fail methods, but no accessor.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

class ThreeMonthFragment$2 extends JsonResultHandler {
	ThreeMonthFragment fragment;

	static {
		fixHelper.fixfunc(new int[] { 16209, 16210, 16211 });
	}

	ThreeMonthFragment$2(ThreeMonthFragment fragment) {
		this.fragment = fragment;
	}

	@InjectHttpOk
	native private void success(ResponseEntity responseEntity);

	@InjectHttpErr
	native private void fail(ResponseEntity responseEntity);

}
