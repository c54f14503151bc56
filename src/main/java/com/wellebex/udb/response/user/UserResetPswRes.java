/*
 * Holds the auto-login token returned after a password reset.
 */
package com.wellebex.udb.response.user;

public class UserResetPswRes {
	private String	autoLoginToken;

	public String getAutoLoginToken() {
		return autoLoginToken;
	}

	public void setAutoLoginToken(String autoLoginToken) {
		this.autoLoginToken = autoLoginToken;
	}

}
