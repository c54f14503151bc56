/*
 * A plain bean holding three display strings for a recommended subject: its shown name, district
 * name and department name.
 */
package com.wellebex.iguide.netbiz.response;

/** A subject the triage result recommends, with its district and department. */
public class IguideSubjectRes {

	/**
	 * All three fields are Strings that stay null until their setters are called.
	 */
	private String showName;
	private String hosDistName;
	private String deptName;

	public String getShowName() {
		return showName;
	}
	public String getHosDistName() {
		return hosDistName;
	}
	public String getDeptName() {
		return deptName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public void setHosDistName(String hosDistName) {
		this.hosDistName = hosDistName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
}
