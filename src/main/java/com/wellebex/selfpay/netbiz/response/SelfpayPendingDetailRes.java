/*
 * A plain data holder for a pending-payment detail, with three Double cost figures, a string cost
 * and message, a fee type code with its name, a flag, and a list of SelfpayPendingDetailChildRes
 * children. Each getter returns its field unchanged, and each setter overwrites it. No field is
 * derived from another, so the totals and the children's totals are not checked against each
 * other.
 */
package com.wellebex.selfpay.netbiz.response;

import java.util.List;

public class SelfpayPendingDetailRes {
	private Double healCost;
	private Double totalCost;
	private Double selfCost;
	/**
	 * Held as a String while the other cost fields are Double, so callers must parse it before
	 * doing any arithmetic.
	 */
	private String canPayCost;
	private String cannotPayMeg;
	/**
	 * Each child carries its own card, cost id, items and totalCost.
	 */
	private List<SelfpayPendingDetailChildRes> childs;
	/**
	 * The numeric code and unpaidFeeTypeName are set separately, and nothing here keeps them in
	 * step.
	 */
	private Integer unpaidFeeType;
	private String unpaidFeeTypeName;
	private String medInsFlag;
	
	public Double getHealCost() {
		return healCost;
	}
	public Double getTotalCost() {
		return totalCost;
	}
	public Double getSelfCost() {
		return selfCost;
	}
	public void setHealCost(Double healCost) {
		this.healCost = healCost;
	}
	public void setTotalCost(Double totalCost) {
		this.totalCost = totalCost;
	}
	public void setSelfCost(Double selfCost) {
		this.selfCost = selfCost;
	}
	public List<SelfpayPendingDetailChildRes> getChilds() {
		return childs;
	}
	public void setChilds(List<SelfpayPendingDetailChildRes> childs) {
		this.childs = childs;
	}
	public String getCannotPayMeg() {
		return cannotPayMeg;
	}
	public void setCannotPayMeg(String cannotPayMeg) {
		this.cannotPayMeg = cannotPayMeg;
	}
	public String getCanPayCost() {
		return canPayCost;
	}
	public void setCanPayCost(String canPayCost) {
		this.canPayCost = canPayCost;
	}
	public Integer getUnpaidFeeType() {
		return unpaidFeeType;
	}
	public void setUnpaidFeeType(Integer unpaidFeeType) {
		this.unpaidFeeType = unpaidFeeType;
	}
	public String getUnpaidFeeTypeName() {
		return unpaidFeeTypeName;
	}
	public void setUnpaidFeeTypeName(String unpaidFeeTypeName) {
		this.unpaidFeeTypeName = unpaidFeeTypeName;
	}
	public String getMedInsFlag() {
		return medInsFlag;
	}
	public void setMedInsFlag(String medInsFlag) {
		this.medInsFlag = medInsFlag;
	}
	
	
}
