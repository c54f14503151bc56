/*
 * A plain bean holding a recommended department's id, name and district id.
 */
package com.wellebex.iguide.netbiz.response;

/** A department the triage result recommends. */
public class IguideDeptRes {

	/**
	 * Boxed Longs, so an id that was never set stays null; callers that unbox these must check for
	 * null first.
	 */
	private Long deptId;
	private String deptName;
	private Long hosDistId;

	public Long getDeptId() {
		return deptId;
	}
	public String getDeptName() {
		return deptName;
	}
	public Long getHosDistId() {
		return hosDistId;
	}
	public void setDeptId(Long deptId) {
		this.deptId = deptId;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	public void setHosDistId(Long hosDistId) {
		this.hosDistId = hosDistId;
	}
}
