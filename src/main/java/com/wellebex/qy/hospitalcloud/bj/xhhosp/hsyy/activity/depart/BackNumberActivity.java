/*
 * Bare HsBaseActivity subclass whose content hook is empty, so it ignores the incoming JSON and
 * adds no views of its own.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.os.Bundle;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;

import org.json.JSONObject;

public class BackNumberActivity extends HsBaseActivity{

	@Override
	public void renderContentView(Bundle savedInstanceState,
			JSONObject json) {
		
	}
}
