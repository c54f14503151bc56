/*
 * Second click listener bound to the pay-success activity, with onClick declared native.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import android.view.View;

import com.ali.fixHelper;

class SelfPaySuccessActivity$2 implements View.OnClickListener {
	SelfPaySuccessActivity activity;
	static {
		fixHelper.fixfunc(new int[]{14487,14488});
	}SelfPaySuccessActivity$2( SelfPaySuccessActivity activity){
		 // Stores the activity and nothing else.
		 this.activity=activity;
	}
	@Override
	public native void onClick(View v);
};
