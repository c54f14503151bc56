/*
 * Click listener that holds both the payment-choice activity and a Dialog handed in by its
 * creator; onClick is declared native.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import android.app.Dialog;
import android.view.View;

import com.ali.fixHelper;

class PayChooseSlelfPamentActivity$11 implements View.OnClickListener {
	PayChooseSlelfPamentActivity activity;

	static {
		fixHelper.fixfunc(new int[]{1813,1814});
	}

	/**
	 * Both references are stored before any click can arrive.
	 */
	PayChooseSlelfPamentActivity$11( PayChooseSlelfPamentActivity activity,Dialog customDialog){
		this.activity=activity;
		this.customDialog=customDialog;
	}

	@Override
	public native void onClick(View v);
	/**
	 * Private field, set only in the constructor.
	 */
	private Dialog customDialog;

}
