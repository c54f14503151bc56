/*
 * Carries a face check outcome as a nullable Boolean plus a code string. A null flag means the
 * value was never set, so unboxing it directly would throw.
 */
package com.wellebex.udb.response.user;

public class FaceVerifyRes {
	private Boolean	flag;
	private String	safeUniqueCode;

	public Boolean getFlag() {
		return flag;
	}

	public String getSafeUniqueCode() {
		return safeUniqueCode;
	}

	public void setFlag(Boolean flag) {
		this.flag = flag;
	}

	public void setSafeUniqueCode(String safeUniqueCode) {
		this.safeUniqueCode = safeUniqueCode;
	}

}
