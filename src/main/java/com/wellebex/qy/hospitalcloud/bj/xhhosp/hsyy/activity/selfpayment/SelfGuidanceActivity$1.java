/*
 * Orientation listener tied to the self-guidance activity, created with a Context for the base
 * OrientationEventListener; its onOrientationChanged override is declared native.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import android.content.Context;
import android.view.OrientationEventListener;

import com.ali.fixHelper;

class SelfGuidanceActivity$1 extends  OrientationEventListener {
	SelfGuidanceActivity activity;

	static {
		fixHelper.fixfunc(new int[]{20565,20566});
	}

	SelfGuidanceActivity$1(SelfGuidanceActivity activity, Context context) {
		// The base class needs the Context, so super runs before the activity is stored.
		super(context);
		this.activity = activity;
	}

	@Override
	public native void onOrientationChanged(int rotation);
};
