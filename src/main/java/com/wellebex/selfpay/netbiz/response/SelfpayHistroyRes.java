/*
 * Plain bean for one entry of payment history. It carries bill and trade numbers, the cost id and
 * type, fee amounts, the payment channel and status, and the payment time. Every getter returns
 * the stored field unchanged, nulls included.
 */
package com.wellebex.selfpay.netbiz.response;

public class SelfpayHistroyRes {

	private String billNo;
	/**
	 * costId is a Long here, while the detail and list beans hold it as a String, so passing it
	 * between them needs a conversion.
	 */
	private Long costId;
	private Integer costType;
	private String costTypeName;
	private String fb1;
	private Double healFee;
	private Integer payBy;
	/**
	 * Boxed Integer, matching SelfpayPayStatusConfig.applyStatus, which clears the view and
	 * returns empty text when given null.
	 */
	private Integer payStatus;
	/**
	 * Kept as the raw string; nothing here parses or checks its format.
	 */
	private String payTime;
	private Double selfFee;
	private Double totalFee;
	private String tradeNo;
	
	public String getBillNo() {
		return billNo;
	}
	public Long getCostId() {
		return costId;
	}
	public Integer getCostType() {
		return costType;
	}
	public String getCostTypeName() {
		return costTypeName;
	}
	public String getFb1() {
		return fb1;
	}
	public Double getHealFee() {
		return healFee;
	}
	public Integer getPayBy() {
		return payBy;
	}
	public Integer getPayStatus() {
		return payStatus;
	}
	public String getPayTime() {
		return payTime;
	}
	/**
	 * Unlike SelfpayHisDetailItemRes.getSelfFee, this returns null unchanged when the fee is
	 * unset.
	 */
	public Double getSelfFee() {
		return selfFee;
	}
	public Double getTotalFee() {
		return totalFee;
	}
	public String getTradeNo() {
		return tradeNo;
	}
	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}
	public void setCostId(Long costId) {
		this.costId = costId;
	}
	public void setCostType(Integer costType) {
		this.costType = costType;
	}
	public void setCostTypeName(String costTypeName) {
		this.costTypeName = costTypeName;
	}
	public void setFb1(String fb1) {
		this.fb1 = fb1;
	}
	public void setHealFee(Double healFee) {
		this.healFee = healFee;
	}
	public void setPayBy(Integer payBy) {
		this.payBy = payBy;
	}
	public void setPayStatus(Integer payStatus) {
		this.payStatus = payStatus;
	}
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	public void setSelfFee(Double selfFee) {
		this.selfFee = selfFee;
	}
	public void setTotalFee(Double totalFee) {
		this.totalFee = totalFee;
	}
	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}
	
}
