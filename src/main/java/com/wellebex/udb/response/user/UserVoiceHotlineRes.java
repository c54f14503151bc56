/*
 * Holds one phone number string with a plain getter and setter and no format checks.
 */
package com.wellebex.udb.response.user;

public class UserVoiceHotlineRes {
	private String	voiceDisplayPhoneNo;

	public String getVoiceDisplayPhoneNo() {
		return voiceDisplayPhoneNo;
	}

	public void setVoiceDisplayPhoneNo(String voiceDisplayPhoneNo) {
		this.voiceDisplayPhoneNo = voiceDisplayPhoneNo;
	}

}
