/*
 * Pairs a text message body with a phone number held as a Long; both fields start null and are set
 * and read directly.
 */
package com.wellebex.register.netbiz.response;

public class RegisterDetailMsgRes {
	
	private String smsConent;
	
	private Long smsPhoneNo;

	public String getSmsConent() {
		return smsConent;
	}

	public void setSmsConent(String smsConent) {
		this.smsConent = smsConent;
	}

	public Long getSmsPhoneNo() {
		return smsPhoneNo;
	}

	public void setSmsPhoneNo(Long smsPhoneNo) {
		this.smsPhoneNo = smsPhoneNo;
	}

	
	
}
