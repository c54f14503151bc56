/*
 * One row of the to-pay list: id, department, doctor, creation date and an error message. It is a
 * bean of strings only, with getters and setters.
 */
package com.wellebex.selfpay.netbiz.response;

/**
 * 待缴费记录
 */
public class SelfpayTopayListRes {
	/**
	 * Uses the same field name as the detail record SelfpayTopayDetailRes.
	 */
	private String accUnpaidFeeId;
	private String deptName;
	private String docName;
	private String creatDate;
	private String errorMsg;

	public String getAccUnpaidFeeId() {
		return accUnpaidFeeId;
	}

	public void setAccUnpaidFeeId(String accUnpaidFeeId) {
		this.accUnpaidFeeId = accUnpaidFeeId;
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

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
