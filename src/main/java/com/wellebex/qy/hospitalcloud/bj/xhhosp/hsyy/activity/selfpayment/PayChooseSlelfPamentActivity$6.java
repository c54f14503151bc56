/*
 * Click listener that holds the payment-choice activity and a Dialog supplied at construction;
 * onClick is declared native.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import android.app.Dialog;
import android.view.View;

import com.ali.fixHelper;

class PayChooseSlelfPamentActivity$6 implements View.OnClickListener {
	PayChooseSlelfPamentActivity activity;

	static {
		fixHelper.fixfunc(new int[]{15666, 15667});
	}

	/**
	 * Stores the activity and the Dialog for the click callback.
	 */
	PayChooseSlelfPamentActivity$6(PayChooseSlelfPamentActivity activity, Dialog customDialog) {
		this.activity = activity;
		this.customDialog = customDialog;
	}

	@Override
	public native void onClick(View v);

	private Dialog customDialog;
}
