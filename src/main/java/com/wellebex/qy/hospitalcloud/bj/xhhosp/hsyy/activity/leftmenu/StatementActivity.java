/*
 * Supplies the statement text for the base statement screen by reading the raw statement resource
 * into a string.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.leftmenu;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.medutilities.CommonUtils;

/**
 * 声明
 */
public class StatementActivity extends StatementBaseActivity {

	@Override
	public String loadStatement() {
		
		return CommonUtils.getStringFromStream(getResources().openRawResource(R.raw.statement));
	}

}
