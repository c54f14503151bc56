/*
 * Plain holder for one hospital hot area: an id, a name, layout and point strings, an info URL and
 * a list of HospitalDistAreaDepsRes, each read and written through a getter and setter with no
 * checks.
 */
package com.wellebex.evnotec.netbiz.response;

import java.util.List;

public class HospitalDistHotAreaRes {
	private String hosAreaId;
	private String depsLayout;
	private String hosHotAreaName;
	private String areaInfoUrl;
	private String areaPointStr;
	/**
	 * The setter stores the given list itself and the getter returns that same list, so changes
	 * made through either reference are shared; null passes through as is.
	 */
	private List<HospitalDistAreaDepsRes> areaDeps;
	public List<HospitalDistAreaDepsRes> getAreaDeps() {
		return areaDeps;
	}
	public String getAreaInfoUrl() {
		return areaInfoUrl;
	}
	public String getAreaPointStr() {
		return areaPointStr;
	}
	public String getDepsLayout() {
		return depsLayout;
	}
	public String getHosAreaId() {
		return hosAreaId;
	}
	public String getHosHotAreaName() {
		return hosHotAreaName;
	}
	public void setAreaDeps(List<HospitalDistAreaDepsRes> areaDeps) {
		this.areaDeps = areaDeps;
	}
	public void setAreaInfoUrl(String areaInfoUrl) {
		this.areaInfoUrl = areaInfoUrl;
	}
	public void setAreaPointStr(String areaPointStr) {
		this.areaPointStr = areaPointStr;
	}
	public void setDepsLayout(String depsLayout) {
		this.depsLayout = depsLayout;
	}
	public void setHosAreaId(String hosAreaId) {
		this.hosAreaId = hosAreaId;
	}
	public void setHosHotAreaName(String hosHotAreaName) {
		this.hosHotAreaName = hosHotAreaName;
	}
}
