/*
 * Callback for a JSON HTTP request, holding the activity that sent it and the total cost of the
 * payment; SelfpaymentActivity.isWhite2 passes a new instance as the handler of its POST request.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;

class PayResultHandler extends JsonResultHandler {

	/**
	 * The activity that started the request, kept so the response can be handled against that
	 * screen.
	 */
	private HsBaseActivity mParent;
	private double totalCost;

	PayResultHandler(final HsBaseActivity mParent, final double totalCost) {
		this.mParent = mParent;
		this.totalCost = totalCost;
	}

	/**
	 * The InjectHttpOk annotation marks this private method as the success route for the
	 * ResponseEntity.
	 */
	@InjectHttpOk
	private void success(final ResponseEntity r) {

	}

	/**
	 * The InjectHttpErr annotation marks this method as the error route for the same request.
	 */
	@InjectHttpErr
	private void fail(final ResponseEntity r) {
	}


}
