/*
 * Detail of one unpaid fee record: patient and card identity, insurance type, total cost,
 * prescription numbers, drug-taking fields and the line items. It is a bean whose fields are set
 * and read through plain getters and setters. Nothing is validated or copied, so each list is
 * stored and returned as the same object.
 */
package com.wellebex.selfpay.netbiz.response;

import java.util.List;

/**
 * 待缴费记录明细
 */
public class SelfpayTopayDetailRes {
	/**
	 * accUnpaidFeeId has the same name and type as the id in SelfpayTopayListRes.
	 */
	private String accUnpaidFeeId;
	private String accessPatId;
	private String patName;
	private String cardNo;
	private String cardNoType;
	private String cardNoTypeName;
	private String creatDate;
	private String insuTypeDR;
	private String insuTypeDesc;
	/**
	 * totalCost is a boxed Double, so it may be null, and unboxing a null throws
	 * NullPointerException.
	 */
	private Double totalCost;
	/**
	 * payableOnTerminal is a nullable Integer rather than a boolean, so callers must compare
	 * against the values the sender uses.
	 */
	private Integer payableOnTerminal;
	/**
	 * yiBao is a boxed Boolean with three states; Boolean.TRUE.equals(getYiBao()) treats null as
	 * false without throwing.
	 */
	private Boolean yiBao;
	/**
	 * presNos and items are held by reference, so later changes to the lists passed in show
	 * through the getters.
	 */
	private List<String> presNos;
	private String tcmFlag;
	private String takeDrugMethods;
	/**
	 * ordItemIdStrs is a single string, not a list; any splitting into ids happens outside this
	 * class.
	 */
	private String ordItemIdStrs;
	private String errorMsg;
	private List<SelfpayPendingDetailChildItemRes> items;

	public String getAccUnpaidFeeId() {
		return accUnpaidFeeId;
	}

	public void setAccUnpaidFeeId(String accUnpaidFeeId) {
		this.accUnpaidFeeId = accUnpaidFeeId;
	}

	public String getAccessPatId() {
		return accessPatId;
	}

	public void setAccessPatId(String accessPatId) {
		this.accessPatId = accessPatId;
	}

	public String getPatName() {
		return patName;
	}

	public void setPatName(String patName) {
		this.patName = patName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardNoType() {
		return cardNoType;
	}

	public void setCardNoType(String cardNoType) {
		this.cardNoType = cardNoType;
	}

	public String getCardNoTypeName() {
		return cardNoTypeName;
	}

	public void setCardNoTypeName(String cardNoTypeName) {
		this.cardNoTypeName = cardNoTypeName;
	}

	public String getCreatDate() {
		return creatDate;
	}

	public void setCreatDate(String creatDate) {
		this.creatDate = creatDate;
	}

	public String getInsuTypeDR() {
		return insuTypeDR;
	}

	public void setInsuTypeDR(String insuTypeDR) {
		this.insuTypeDR = insuTypeDR;
	}

	public String getInsuTypeDesc() {
		return insuTypeDesc;
	}

	public void setInsuTypeDesc(String insuTypeDesc) {
		this.insuTypeDesc = insuTypeDesc;
	}

	public Double getTotalCost() {
		return totalCost;
	}

	public void setTotalCost(Double totalCost) {
		this.totalCost = totalCost;
	}

	public Integer getPayableOnTerminal() {
		return payableOnTerminal;
	}

	public void setPayableOnTerminal(Integer payableOnTerminal) {
		this.payableOnTerminal = payableOnTerminal;
	}

	public Boolean getYiBao() {
		return yiBao;
	}

	public void setYiBao(Boolean yiBao) {
		this.yiBao = yiBao;
	}

	public List<String> getPresNos() {
		return presNos;
	}

	public void setPresNos(List<String> presNos) {
		this.presNos = presNos;
	}

	public String getTcmFlag() {
		return tcmFlag;
	}

	public void setTcmFlag(String tcmFlag) {
		this.tcmFlag = tcmFlag;
	}

	public String getTakeDrugMethods() {
		return takeDrugMethods;
	}

	public void setTakeDrugMethods(String takeDrugMethods) {
		this.takeDrugMethods = takeDrugMethods;
	}

	public String getOrdItemIdStrs() {
		return ordItemIdStrs;
	}

	public void setOrdItemIdStrs(String ordItemIdStrs) {
		this.ordItemIdStrs = ordItemIdStrs;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public List<SelfpayPendingDetailChildItemRes> getItems() {
		return items;
	}

	public void setItems(List<SelfpayPendingDetailChildItemRes> items) {
		this.items = items;
	}
}
