/*
 * Holds one cateValue string from a response, with a getter and setter.
 */
package com.wellebex.menu.netbiz.response;

public class MenuHelpMsgRes {

	private String cateValue;

	public String getCateValue() {
		return cateValue;
	}

	public void setCateValue(String cateValue) {
		this.cateValue = cateValue;
	}
}
