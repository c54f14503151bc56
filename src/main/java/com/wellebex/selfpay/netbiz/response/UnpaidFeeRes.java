/*
 * A small data holder for unpaid-fee flags and a cost id, exposed through plain getters and
 * setters with no checks.
 */
package com.wellebex.selfpay.netbiz.response;

public class UnpaidFeeRes {
	/**
	 * 是否医保
	 * 是否0费
	 */
	private String medInsType;
	/**
	 * Kept as a String flag, not a boolean, so a caller must compare its text.
	 */
	private String zeroFeeFlag;
	/**就诊流水号**/
	private String costId;
	public String getCostId() {
		return costId;
	}
	public void setCostId(String costId) {
		this.costId = costId;
	}
	public String getMedInsType() {
		return medInsType;
	}
	public String getZeroFeeFlag() {
		return zeroFeeFlag;
	}
	public void setMedInsType(String medInsType) {
		this.medInsType = medInsType;
	}
	public void setZeroFeeFlag(String zeroFeeFlag) {
		this.zeroFeeFlag = zeroFeeFlag;
	}
}
