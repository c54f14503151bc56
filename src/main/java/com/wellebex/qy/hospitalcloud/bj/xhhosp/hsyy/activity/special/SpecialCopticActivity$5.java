/*
 * Text result handler that stores a SpecialCopticActivity and the ImageView passed in. onFailure
 * and onSuccess receive a status code and a message, and neither touches the image view.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import android.widget.ImageView;

import com.wellebex.medclientengine.handler.TextResultHandler;

class SpecialCopticActivity$5 extends TextResultHandler {
	SpecialCopticActivity activity;
	private ImageView iconImage;

	SpecialCopticActivity$5(SpecialCopticActivity activity, ImageView iconImage) {
		this.activity = activity;
		this.iconImage = iconImage;
	}

	@Override
	protected void onFailure(int statusCode, String message) {

	}

	@Override
	protected void onSuccess(int statusCode, String message) {

	}

}
