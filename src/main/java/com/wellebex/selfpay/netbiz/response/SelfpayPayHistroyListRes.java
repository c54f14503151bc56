/*
 * Plain bean for one row of the payment history list. It carries the registration and cost
 * identifiers, card and patient details, department and doctor, the payment channel and status,
 * the payment time and the total cost. Every getter returns its stored field unchanged, so unset
 * fields come back as null.
 */
package com.wellebex.selfpay.netbiz.response;

public class SelfpayPayHistroyListRes {

	private String accUnpaidFeeId;
	private String accessRegId;
	private String cardNo;
	/**
	 * Held as a String, as in the detail bean, so it can be compared with that bean's costId
	 * without conversion. SelfpayHistroyRes uses a Long instead.
	 */
	private String costId;
	private String creatDate;
	private String deptName;
	private String docName;
	private String insuTypeDR;
	private String invoiceNo;
	/**
	 * patId and usId are boxed Longs and may be null; unboxing either into a primitive long would
	 * throw on null.
	 */
	private Long patId;
	private String patName;
	private Integer payBy;
	/**
	 * payStatus is the numeric code that SelfpayPayStatusConfig.applyStatus accepts. payStatusStr
	 * is a separate text that this bean does not derive from it.
	 */
	private Integer payStatus;
	private String payStatusStr;
	
	/**
	 * Payment time kept as the raw string, with no parsing.
	 */
	private String payTime;
	private String takeDrugMethod;
	/**
	 * Nullable total, returned as stored, with no rounding applied here.
	 */
	private Double totalCost;
	private Long usId;
	
	public String getAccUnpaidFeeId() {
		return accUnpaidFeeId;
	}
	public String getAccessRegId() {
		return accessRegId;
	}
	public String getCardNo() {
		return cardNo;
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
	public String getInsuTypeDR() {
		return insuTypeDR;
	}
	public String getInvoiceNo() {
		return invoiceNo;
	}
	public Long getPatId() {
		return patId;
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
	public String getTakeDrugMethod() {
		return takeDrugMethod;
	}
	public Double getTotalCost() {
		return totalCost;
	}
	public Long getUsId() {
		return usId;
	}
	public void setAccUnpaidFeeId(String accUnpaidFeeId) {
		this.accUnpaidFeeId = accUnpaidFeeId;
	}
	public void setAccessRegId(String accessRegId) {
		this.accessRegId = accessRegId;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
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
	public void setInsuTypeDR(String insuTypeDR) {
		this.insuTypeDR = insuTypeDR;
	}
	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}
	public void setPatId(Long patId) {
		this.patId = patId;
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
	public void setTakeDrugMethod(String takeDrugMethod) {
		this.takeDrugMethod = takeDrugMethod;
	}
	public void setTotalCost(Double totalCost) {
		this.totalCost = totalCost;
	}
	public void setUsId(Long usId) {
		this.usId = usId;
	}
}
