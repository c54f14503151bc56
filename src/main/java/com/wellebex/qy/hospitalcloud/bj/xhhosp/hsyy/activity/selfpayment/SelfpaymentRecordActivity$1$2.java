/*
 * A second Gson type token for a list of SelfPaymentData. It is made the same way as the first and
 * is also tied to the enclosing response handler.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import com.ali.fixHelper;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.object.SelfPaymentData;

import java.util.List;

class SelfpaymentRecordActivity$1$2 extends TypeToken<List<SelfPaymentData>> {
	SelfpaymentRecordActivity$1 outer;

	static {
		fixHelper.fixfunc(new int[] { 6385, 1 });
	}

	SelfpaymentRecordActivity$1$2(SelfpaymentRecordActivity$1 outer) {
		this.outer = outer;
	}
}
