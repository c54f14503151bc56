/*
 * A row-click listener for ThreeMonthFragment's history list. It holds the response handler that
 * made it, and its onItemClick body is native.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class ThreeMonthFragment$1$2 implements AdapterView.OnItemClickListener {
	ThreeMonthFragment$1 outer;

	static {
		fixHelper.fixfunc(new int[] { 2780, 2781 });
	}

	ThreeMonthFragment$1$2(ThreeMonthFragment$1 outer) {
		this.outer = outer;
	}

	@Override
	native public void onItemClick(AdapterView<?> parent, View view, int position, long id);

}
