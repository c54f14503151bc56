/*
 * TimerTask that holds the payment-choice activity; its run method is declared native and executes
 * on the Timer's thread.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import com.ali.fixHelper;

import java.util.TimerTask;

class PayChooseSlelfPamentActivity$9 extends  TimerTask {
	PayChooseSlelfPamentActivity activity;

	static {
		fixHelper.fixfunc(new int[]{15028,15029});
	}PayChooseSlelfPamentActivity$9( PayChooseSlelfPamentActivity activity){
		this.activity=activity;
	}
	@Override
	public native void run();
};
