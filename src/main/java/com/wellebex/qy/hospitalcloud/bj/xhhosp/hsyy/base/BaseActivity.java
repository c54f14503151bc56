package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base;

import android.view.View;

/** Screens of the older shell that render through renderContentView on the HsBaseActivity frame; onClick receives the
 * clicks of views that name it in their layout. */
public abstract class BaseActivity extends HsBaseActivity implements View.OnClickListener {
	protected BaseActivity mThis = this;

	@Override
	public void onClick(View v) {
	}
}
