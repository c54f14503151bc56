/*
 * BroadcastReceiver that keeps a reference to the payment-choice activity; its onReceive override
 * is declared native.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ali.fixHelper;

class PayChooseSlelfPamentActivity$2 extends  BroadcastReceiver {
	PayChooseSlelfPamentActivity activity;

	static {
		fixHelper.fixfunc(new int[]{15468,15469});
	}
	/**
	 * Only the activity is stored; the receiver keeps no other state.
	 */
	PayChooseSlelfPamentActivity$2( PayChooseSlelfPamentActivity activity){
		this.activity=activity;
	}
	@Override
	public native void onReceive(Context context, Intent intent);
};
