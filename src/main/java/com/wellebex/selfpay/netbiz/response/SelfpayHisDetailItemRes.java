/*
 * Plain bean for one charged item in a paid bill's detail. It holds identifiers, the item name,
 * count and spec as text, and prices and fee shares as nullable Doubles. Every getter returns its
 * field unchanged except getSelfFee, which substitutes a default for null.
 */
package com.wellebex.selfpay.netbiz.response;

public class SelfpayHisDetailItemRes {

	private String accUnpaidFeeId;
	private Long costItemId;
	private Double healFee;
	private String itemName;
	/**
	 * The count is kept as text, not a number, so any arithmetic on it needs parsing first.
	 */
	private String itemNum;
	private Double itemPrice;
	private String itemSpec;
	private Double itemUintPrice;
	private String refundStatus;
	private Double selfFee;
	private String sortItem;
	private Double totalFee;
	public String getAccUnpaidFeeId() {
		return accUnpaidFeeId;
	}
	public Long getCostItemId() {
		return costItemId;
	}
	public Double getHealFee() {
		return healFee;
	}
	public String getItemName() {
		return itemName;
	}
	public String getItemNum() {
		return itemNum;
	}
	public Double getItemPrice() {
		return itemPrice;
	}
	public String getItemSpec() {
		return itemSpec;
	}
	public Double getItemUintPrice() {
		return itemUintPrice;
	}
	public String getRefundStatus() {
		return refundStatus;
	}
	public Double getSelfFee() {
		// Returns -1.0 when selfFee is unset, so callers always get a non-null value and can tell
		// a missing fee apart from 0. A value stored with setSelfFee(null) therefore reads back as
		// -1.0.
		return selfFee == null ? -1 : selfFee;
	}
	public String getSortItem() {
		return sortItem;
	}
	public Double getTotalFee() {
		return totalFee;
	}
	public void setAccUnpaidFeeId(String accUnpaidFeeId) {
		this.accUnpaidFeeId = accUnpaidFeeId;
	}
	public void setCostItemId(Long costItemId) {
		this.costItemId = costItemId;
	}
	public void setHealFee(Double healFee) {
		this.healFee = healFee;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public void setItemNum(String itemNum) {
		this.itemNum = itemNum;
	}
	public void setItemPrice(Double itemPrice) {
		this.itemPrice = itemPrice;
	}
	public void setItemSpec(String itemSpec) {
		this.itemSpec = itemSpec;
	}
	public void setItemUintPrice(Double itemUintPrice) {
		this.itemUintPrice = itemUintPrice;
	}
	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}
	public void setSelfFee(Double selfFee) {
		this.selfFee = selfFee;
	}
	public void setSortItem(String sortItem) {
		this.sortItem = sortItem;
	}
	public void setTotalFee(Double totalFee) {
		this.totalFee = totalFee;
	}
}
