/*
 * A Gson type token for a list of SelfPaymentData. Gson needs the generic supertype at runtime so
 * that a JSON array becomes a typed list. The token also keeps a reference to the response handler
 * that made it.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import com.ali.fixHelper;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.object.SelfPaymentData;

import java.util.List;

class SelfpaymentRecordActivity$1$1 extends TypeToken<List<SelfPaymentData>> {
	SelfpaymentRecordActivity$1 outer;

	static {
		fixHelper.fixfunc(new int[] { 6308, 1 });
	}

	SelfpaymentRecordActivity$1$1(SelfpaymentRecordActivity$1 outer) {
		this.outer = outer;
	}
}
