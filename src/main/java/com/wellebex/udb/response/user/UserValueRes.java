/*
 * Pairs an account value string with a list of security questions. The list is stored and returned
 * as given, not copied, so changes made through the getter's result show up in this object.
 */
package com.wellebex.udb.response.user;

import java.util.List;

public class UserValueRes {
	private String	accountValue;
	private List<SecurityQuestionRes>	secuQsList;

	public String getAccountValue() {
		return accountValue;
	}

	public List<SecurityQuestionRes> getSecuQsList() {
		return secuQsList;
	}

	public void setAccountValue(String accountValue) {
		this.accountValue = accountValue;
	}

	public void setSecuQsList(List<SecurityQuestionRes> secuQsList) {
		this.secuQsList = secuQsList;
	}

}
