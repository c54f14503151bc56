/*
 * Click handler that carries one unpaid fee record, with its id, creation date, total cost,
 * doctor, department, terminal flag and insurance fields, together with the SelfpaymentActivity it
 * belongs to.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import android.view.View;

class PayClickListener implements View.OnClickListener {

	private String accUnpaidFeeId;
	private String creatDate;
	/**
	 * Kept as a double, matching the totalCost that isWhite2 and PayResultHandler take.
	 */
	private double totalCost;
	private String docName;
	private String deptName;
	private String insuTypeDesc;
	private String payableOnTerminal;
	private String insuTypeDR;
	SelfpaymentActivity activity;


	/**
	 * Arguments come in a different order from the field list: payableOnTerminal precedes
	 * insuTypeDesc and insuTypeDR, so callers must follow this parameter order, not the field
	 * order.
	 */
	PayClickListener(final SelfpaymentActivity activity, final String accUnpaidFeeId, final String creatDate, final double totalCost, final String docName, final String deptName
	, final String payableOnTerminal,final String insuTypeDesc,final String insuTypeDR) {
		this.activity = activity;
		this.accUnpaidFeeId = accUnpaidFeeId;
		this.creatDate = creatDate;
		this.totalCost = totalCost;
		this.docName = docName;
		this.deptName = deptName;
		this.payableOnTerminal = payableOnTerminal;
		this.insuTypeDesc = insuTypeDesc;
		this.insuTypeDR = insuTypeDR;
	}


	@Override
	public void onClick(final View v) {

	}
}
