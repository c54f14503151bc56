/*
 * Click handler built for a SelfpaymentDetailActivity, which it keeps in a field so its click
 * callback can reach that screen.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import android.view.View;

class DetailClickListener implements View.OnClickListener {

	SelfpaymentDetailActivity activity;

	DetailClickListener(final SelfpaymentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {

	}
}
