package com.wellebex.iguide.netbiz.response;

/** A subject the triage result recommends, with its district and department. */
public class IguideSubjectRes {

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
}
