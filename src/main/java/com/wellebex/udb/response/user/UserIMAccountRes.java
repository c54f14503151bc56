/*
 * Holds an account id and its token as plain strings with no checks.
 */
package com.wellebex.udb.response.user;

public class UserIMAccountRes {
	private String	accid;
	private String	token;

	public String getAccid() {
		return accid;
	}

	public String getToken() {
		return token;
	}

	public void setAccid(String accid) {
		this.accid = accid;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
