/*
 * Gson type token for a List of SelfHistoryDetailData.SelfHistoryDetailDataItem, so a JSON array
 * can be parsed into that generic list type; it also holds the detail activity passed to it.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.object.SelfHistoryDetailData;

import java.util.List;

/**
 * Subclassing TypeToken lets Gson read the List element type from the superclass signature at
 * runtime.
 */
class DetailItemListTypeToken extends TypeToken<List<SelfHistoryDetailData.SelfHistoryDetailDataItem>> {

	SelfpaymentDetailActivity activity;

	DetailItemListTypeToken(final SelfpaymentDetailActivity activity) {
		super();
		this.activity = activity;
	}
}
