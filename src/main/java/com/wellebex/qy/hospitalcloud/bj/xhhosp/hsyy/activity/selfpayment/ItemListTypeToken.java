/*
 * Gson type token for a List of SelfPaymentGetData.SelfPaymentGetDataItem, so a JSON array of
 * unpaid items can be parsed into that generic list; it keeps the list activity passed in.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.object.SelfPaymentGetData;

import java.util.List;

class ItemListTypeToken extends TypeToken<List<SelfPaymentGetData.SelfPaymentGetDataItem>> {

	SelfpaymentActivity activity;

	ItemListTypeToken(final SelfpaymentActivity activity) {
		super();
		this.activity = activity;
	}
}
