/*
 * Click listener that keeps the payment-choice activity and a Dialog passed in when it is built;
 * onClick is declared native.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import android.app.Dialog;
import android.view.View;

import com.ali.fixHelper;

class PayChooseSlelfPamentActivity$12 implements View.OnClickListener {
	PayChooseSlelfPamentActivity activity;

	static {
		fixHelper.fixfunc(new int[]{1007, 1008});
	}

	/**
	 * Saves both arguments so the later onClick call can use them.
	 */
	PayChooseSlelfPamentActivity$12(PayChooseSlelfPamentActivity activity, Dialog customDialog) {
		this.activity = activity;
		this.customDialog = customDialog;
	}

	@Override
	public native void onClick(View v);

	private Dialog customDialog;
}
