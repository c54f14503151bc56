/*
 * A row-click listener for a list on the payment-record screen. It holds the response handler that
 * made it. Its onItemClick has a native body, so the click handling is not written in Java.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class SelfpaymentRecordActivity$1$3 implements AdapterView.OnItemClickListener {
	SelfpaymentRecordActivity$1 outer;

	static {
		fixHelper.fixfunc(new int[] { 6425, 6426 });
	}

	SelfpaymentRecordActivity$1$3(SelfpaymentRecordActivity$1 outer) {
		this.outer = outer;
	}

	@Override
	native public void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
