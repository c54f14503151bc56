/*
 * A Gson type token for a list of SelfHistoryData. It lets a JSON array be read as a typed list,
 * and it holds the response handler that made it.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import com.ali.fixHelper;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.object.SelfHistoryData;

import java.util.List;

class ThreeMonthFragment$1$1 extends TypeToken<List<SelfHistoryData>> {
	ThreeMonthFragment$1 outer;

	static {
		fixHelper.fixfunc(new int[] { 2895, 1 });
	}

	ThreeMonthFragment$1$1(ThreeMonthFragment$1 outer) {
		this.outer = outer;
	}
}
