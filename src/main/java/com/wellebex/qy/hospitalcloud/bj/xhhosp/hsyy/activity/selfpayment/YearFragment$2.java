/*
 * A second response handler for YearFragment. It has the same annotated native success and fail
 * methods, but no accessor to its fragment.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

class YearFragment$2 extends JsonResultHandler {
	YearFragment fragment;

	static {
		fixHelper.fixfunc(new int[] { 20979, 20980, 20981 });
	}

	YearFragment$2(YearFragment fragment) {
		this.fragment = fragment;
	}

	@InjectHttpOk
	native private void success(ResponseEntity responseEntity);

	@InjectHttpErr
	native private void fail(ResponseEntity responseEntity);
}
