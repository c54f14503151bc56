/*
 * Carries one department's identifiers and name as a plain mutable bean; each getter returns the
 * field as set and each setter stores its argument without checks, so an unset field reads as
 * null.
 */
package com.wellebex.register.netbiz.response;

public class DeptmentRes {

	private String accessDeptId; // 院区科室ID deptId
	
	private String deptId; //科室id

	private String deptName; //科室名称
	
	/**
	 * Kept alongside the Long hosId below; the class does not derive one from the other, so
	 * callers must set both if both are read.
	 */
	private String hosId32;
	
	private Long hosId;
	
	private Long hosDistId;

	// 科室名称
	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getAccessDeptId() {
		return accessDeptId;
	}

	public void setAccessDeptId(String accessDeptId) {
		this.accessDeptId = accessDeptId;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getHosId32() {
		return hosId32;
	}

	public void setHosId32(String hosId32) {
		this.hosId32 = hosId32;
	}

	public Long getHosId() {
		return hosId;
	}

	public void setHosId(Long hosId) {
		this.hosId = hosId;
	}

	public Long getHosDistId() {
		return hosDistId;
	}

	public void setHosDistId(Long hosDistId) {
		this.hosDistId = hosDistId;
	}
}
