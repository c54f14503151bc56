/*
 * Holds two device-related strings, a time lag and a code, each kept as text with no parsing or
 * validation.
 */
package com.wellebex.udb.response.user;

public class UserEquipmentRes {
	private String	timelag;
	private String	unicode;

	public String getTimelag() {
		return timelag;
	}

	public String getUnicode() {
		return unicode;
	}

	public void setTimelag(String timelag) {
		this.timelag = timelag;
	}

	public void setUnicode(String unicode) {
		this.unicode = unicode;
	}

}
