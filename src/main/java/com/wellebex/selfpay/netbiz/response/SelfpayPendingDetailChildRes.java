/*
 * A plain data holder for one child record of a pending-payment detail, with a card number and
 * type, a cost id, an account field, a list of item records and a total. Every field uses a
 * wrapper or reference type, so each stays null until its setter runs. No setter checks its input.
 * The items list is kept and returned by reference, so callers share it.
 */
package com.wellebex.selfpay.netbiz.response;

import java.util.List;

/**
 * One entry of the childs list in SelfpayPendingDetailRes, which holds its own item list and
 * total.
 */
public class SelfpayPendingDetailChildRes {
	/**卡号**/
	private String patCardNo;
	/**卡类型**/
	private Integer patCardType;
	/**就诊id**/
	private Long costId;
	/**账户预留字段**/
	private String accUnpaidFeeId;
	/**总笔数明细**/
	private List<SelfpayPendingDetailChildItemRes> items;
	/**处方分限总费用**/
	private Double totalCost;
	private String fb1;
	public String getPatCardNo() {
		return patCardNo;
	}
	public Integer getPatCardType() {
		return patCardType;
	}
	public Long getCostId() {
		return costId;
	}
	public String getAccUnpaidFeeId() {
		return accUnpaidFeeId;
	}
	public List<SelfpayPendingDetailChildItemRes> getItems() {
		return items;
	}
	public void setPatCardNo(String patCardNo) {
		this.patCardNo = patCardNo;
	}
	public void setPatCardType(Integer patCardType) {
		this.patCardType = patCardType;
	}
	public void setCostId(Long costId) {
		this.costId = costId;
	}
	public void setAccUnpaidFeeId(String accUnpaidFeeId) {
		this.accUnpaidFeeId = accUnpaidFeeId;
	}
	/**
	 * Stores the caller's list itself, so later changes to that list show through getItems.
	 */
	public void setItems(List<SelfpayPendingDetailChildItemRes> items) {
		this.items = items;
	}
	public Double getTotalCost() {
		return totalCost;
	}
	public void setTotalCost(Double totalCost) {
		this.totalCost = totalCost;
	}
	public String getFb1() {
		return fb1;
	}
	public void setFb1(String fb1) {
		this.fb1 = fb1;
	}
	
}
