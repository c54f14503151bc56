/*
 * Pending-fee record for one fee type, held in boxed and string fields with getters and setters.
 */
package com.wellebex.selfpay.netbiz.response;

/**
 * 待缴费记录（按费用类型）
 */
public class SelfpayPendingRes {
	/**
	 * unpaidFeeType is a boxed Integer, so it may be null, and unboxing a null into an int throws
	 * NullPointerException.
	 */
	private Integer unpaidFeeType;
	private String unpaidFeeTypeName;
	private String deptName;
	private String docName;
	/**
	 * creatDate is kept as the raw string; nothing here parses it.
	 */
	private String creatDate;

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

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public String getCreatDate() {
		return creatDate;
	}

	public void setCreatDate(String creatDate) {
		this.creatDate = creatDate;
	}
}
