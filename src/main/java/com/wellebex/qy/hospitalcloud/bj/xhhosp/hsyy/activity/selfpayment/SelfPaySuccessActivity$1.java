/*
 * Click listener that keeps a reference to the pay-success activity; its onClick is declared
 * native.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import android.view.View;

import com.ali.fixHelper;

class SelfPaySuccessActivity$1 implements View.OnClickListener {
	SelfPaySuccessActivity activity;
	static {
		fixHelper.fixfunc(new int[]{14476,14477});
	}SelfPaySuccessActivity$1( SelfPaySuccessActivity activity){
		 // Holds the activity for later clicks.
		 this.activity=activity;
	}
	@Override
	public native void onClick(View v);

};
