/*
 * Plain bean for the full detail of one paid bill. It covers registration and cost identifiers,
 * patient, department and doctor names, the payment channel and status, and the fee totals. It
 * also holds delivery and recipient fields, links for exam results and a guide sheet, and the list
 * of charged items. Every getter returns its stored field unchanged, so any field may be null if
 * it was never set.
 */
package com.wellebex.selfpay.netbiz.response;

import java.util.List;

public class SelfpayPayHistroyDetailRes {

	private String accUnpaidFeeId;
	private String accessRegId;
	private String address;
	private String areaName;
	private String cityName;
	private String code;
	/**
	 * A String here, whereas SelfpayHistroyRes holds costId as a Long, so matching the two needs a
	 * conversion.
	 */
	private String costId;
	/**
	 * Creation date kept as the raw string, with no parsing or format check.
	 */
	private String creatDate;
	private String deptName;
	private String docName;
	/**
	 * The exam and guide sheet links are stored as plain strings and are not checked to be well
	 * formed.
	 */
	private String examUrl;
	private String guideSheetUrl;
	private String insuTypeDR;
	private String invoiceNo;
	/**
	 * Each element uses the same item bean whose getSelfFee turns a missing fee into -1.0.
	 */
	private List<SelfpayHisDetailItemRes> items;
	private String mailCompany;
	private String mailNo;
	private Double medicalFee;
	private String patName;
	private Integer payBy;
	/**
	 * The numeric status and its display string are set separately, and nothing in this bean keeps
	 * them consistent. The numeric one can be passed to SelfpayPayStatusConfig.applyStatus for a
	 * label and color.
	 */
	private Integer payStatus;
	private String payStatusStr;
	private String payTime;
	private String provinceName;
	private String receivePeo;
	private String receivePhone;
	private String routeurl;
	/**
	 * medicalFee, selfFee and totalCost are nullable Doubles that are returned as stored, without
	 * the -1 default the item bean applies.
	 */
	private Double selfFee;
	private String takeDrugMethod;
	private Double totalCost;
	public String getAccUnpaidFeeId() {
		return accUnpaidFeeId;
	}
	public String getAccessRegId() {
		return accessRegId;
	}
	public String getAddress() {
		return address;
	}
	public String getAreaName() {
		return areaName;
	}
	public String getCityName() {
		return cityName;
	}
	public String getCode() {
		return code;
	}
	public String getCostId() {
		return costId;
	}
	public String getCreatDate() {
		return creatDate;
	}
	public String getDeptName() {
		return deptName;
	}
	public String getDocName() {
		return docName;
	}
	public String getExamUrl() {
		return examUrl;
	}
	public String getGuideSheetUrl() {
		return guideSheetUrl;
	}
	public String getInsuTypeDR() {
		return insuTypeDR;
	}
	public String getInvoiceNo() {
		return invoiceNo;
	}
	/**
	 * Returns the same list reference that was set, so changes made through it are visible to
	 * every holder of this bean.
	 */
	public List<SelfpayHisDetailItemRes> getItems() {
		return items;
	}
	public String getMailCompany() {
		return mailCompany;
	}
	public String getMailNo() {
		return mailNo;
	}
	public Double getMedicalFee() {
		return medicalFee;
	}
	public String getPatName() {
		return patName;
	}
	public Integer getPayBy() {
		return payBy;
	}
	public Integer getPayStatus() {
		return payStatus;
	}
	public String getPayStatusStr() {
		return payStatusStr;
	}
	public String getPayTime() {
		return payTime;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public String getReceivePeo() {
		return receivePeo;
	}
	public String getReceivePhone() {
		return receivePhone;
	}
	public String getRouteurl() {
		return routeurl;
	}
	public Double getSelfFee() {
		return selfFee;
	}
	public String getTakeDrugMethod() {
		return takeDrugMethod;
	}
	public Double getTotalCost() {
		return totalCost;
	}
	public void setAccUnpaidFeeId(String accUnpaidFeeId) {
		this.accUnpaidFeeId = accUnpaidFeeId;
	}
	public void setAccessRegId(String accessRegId) {
		this.accessRegId = accessRegId;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setCostId(String costId) {
		this.costId = costId;
	}
	public void setCreatDate(String creatDate) {
		this.creatDate = creatDate;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	public void setDocName(String docName) {
		this.docName = docName;
	}
	public void setExamUrl(String examUrl) {
		this.examUrl = examUrl;
	}
	public void setGuideSheetUrl(String guideSheetUrl) {
		this.guideSheetUrl = guideSheetUrl;
	}
	public void setInsuTypeDR(String insuTypeDR) {
		this.insuTypeDR = insuTypeDR;
	}
	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}
	/**
	 * Stores the caller's list reference directly, without copying it.
	 */
	public void setItems(List<SelfpayHisDetailItemRes> items) {
		this.items = items;
	}
	public void setMailCompany(String mailCompany) {
		this.mailCompany = mailCompany;
	}
	public void setMailNo(String mailNo) {
		this.mailNo = mailNo;
	}
	public void setMedicalFee(Double medicalFee) {
		this.medicalFee = medicalFee;
	}
	public void setPatName(String patName) {
		this.patName = patName;
	}
	public void setPayBy(Integer payBy) {
		this.payBy = payBy;
	}
	public void setPayStatus(Integer payStatus) {
		this.payStatus = payStatus;
	}
	public void setPayStatusStr(String payStatusStr) {
		this.payStatusStr = payStatusStr;
	}
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public void setReceivePeo(String receivePeo) {
		this.receivePeo = receivePeo;
	}
	public void setReceivePhone(String receivePhone) {
		this.receivePhone = receivePhone;
	}
	public void setRouteurl(String routeurl) {
		this.routeurl = routeurl;
	}
	public void setSelfFee(Double selfFee) {
		this.selfFee = selfFee;
	}
	public void setTakeDrugMethod(String takeDrugMethod) {
		this.takeDrugMethod = takeDrugMethod;
	}
	public void setTotalCost(Double totalCost) {
		this.totalCost = totalCost;
	}
	
}
