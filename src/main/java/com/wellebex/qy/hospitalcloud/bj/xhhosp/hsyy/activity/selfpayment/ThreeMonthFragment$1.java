/*
 * A response handler tied to one ThreeMonthFragment. Annotated native success and fail methods
 * receive the ResponseEntity. The static access$0 gives classes built around this handler the
 * fragment, so they can reach its accessors.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;

class ThreeMonthFragment$1 extends JsonResultHandler {
	ThreeMonthFragment fragment;

	static {
		fixHelper.fixfunc(new int[] { 15223, 15224, 15225 });
	}

	/**
	 * Returns the fragment held by this handler.
	 */
	static ThreeMonthFragment access$0(ThreeMonthFragment$1 handler) {
		return handler.fragment;
	}

	ThreeMonthFragment$1(ThreeMonthFragment fragment) {
		this.fragment = fragment;
	}

	@InjectHttpOk
	native private void success(ResponseEntity responseEntity);

	@InjectHttpErr
	native private void fail(ResponseEntity responseEntity);

}
