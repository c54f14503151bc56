/*
 * Holds one invited code string with a plain getter and setter.
 */
package com.wellebex.udb.response.user;

public class UserInvitationCodeRes {
	private String	invitedCode;

	public String getInvitedCode() {
		return invitedCode;
	}

	public void setInvitedCode(String invitedCode) {
		this.invitedCode = invitedCode;
	}

}
