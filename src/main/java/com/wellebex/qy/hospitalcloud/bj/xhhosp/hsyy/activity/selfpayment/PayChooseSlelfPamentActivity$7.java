/*
 * Click listener that keeps the payment-choice activity and a Dialog given by its creator; its
 * onClick is declared native.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import android.app.Dialog;
import android.view.View;

import com.ali.fixHelper;

class PayChooseSlelfPamentActivity$7 implements View.OnClickListener {
	PayChooseSlelfPamentActivity activity;

	static {
		fixHelper.fixfunc(new int[]{15705, 15706});
	}

	/**
	 * The Dialog is kept in a private field declared after onClick.
	 */
	PayChooseSlelfPamentActivity$7(PayChooseSlelfPamentActivity activity, Dialog customDialog) {
		this.activity = activity;
		this.customDialog = customDialog;
	}

	@Override
	public native void onClick(View v);

	private Dialog customDialog;
}
