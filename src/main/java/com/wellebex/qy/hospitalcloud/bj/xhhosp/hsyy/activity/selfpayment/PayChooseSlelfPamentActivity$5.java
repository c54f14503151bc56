/*
 * Thread subclass that carries the activity and an orderInfo string into its run method, which is
 * declared native.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import com.ali.fixHelper;

class PayChooseSlelfPamentActivity$5 extends  Thread {
	PayChooseSlelfPamentActivity activity;

	static {
		fixHelper.fixfunc(new int[]{15614,15615});
	}PayChooseSlelfPamentActivity$5( PayChooseSlelfPamentActivity activity,String orderInfo){
		this.activity=activity;
		this.orderInfo=orderInfo;
	}
	@Override
	public native void run();
	private String orderInfo;
};
