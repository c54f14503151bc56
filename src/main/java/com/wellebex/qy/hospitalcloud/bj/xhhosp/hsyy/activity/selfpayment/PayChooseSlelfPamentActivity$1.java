/*
 * Handler subclass that keeps a reference to the payment-choice activity; its handleMessage
 * override is declared native, so Java shows no message logic.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class PayChooseSlelfPamentActivity$1 extends Handler {
	/**
	 * Set once by the constructor and never reassigned in Java.
	 */
	PayChooseSlelfPamentActivity activity;


	static {
		fixHelper.fixfunc(new int[]{15406,15407});
	}PayChooseSlelfPamentActivity$1( PayChooseSlelfPamentActivity activity){
		this.activity=activity;
	}
	@Override
	public native void handleMessage(Message msg);
}
