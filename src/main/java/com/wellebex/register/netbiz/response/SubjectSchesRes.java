/*
 * Groups full schedule records into three lists held side by side, shaped like DeptschesRes but
 * with DoctorSchesRes elements and no date string.
 */
package com.wellebex.register.netbiz.response;

import java.util.List;

public class SubjectSchesRes {
		
	/**
	 * The setter stores the given list reference and the getter returns it, so the caller and this
	 * object share one list; unset lists read as null.
	 */
	private List<DoctorSchesRes> daytype1Schs;
	
	private List<DoctorSchesRes> daytype2Schs;

	private List<DoctorSchesRes> daytype4Schs;
	

	public List<DoctorSchesRes> getDaytype1Schs() {
		return daytype1Schs;
	}

	public void setDaytype1Schs(List<DoctorSchesRes> daytype1Schs) {
		this.daytype1Schs = daytype1Schs;
	}

	public List<DoctorSchesRes> getDaytype2Schs() {
		return daytype2Schs;
	}

	public void setDaytype2Schs(List<DoctorSchesRes> daytype2Schs) {
		this.daytype2Schs = daytype2Schs;
	}

	public List<DoctorSchesRes> getDaytype4Schs() {
		return daytype4Schs;
	}

	public void setDaytype4Schs(List<DoctorSchesRes> daytype4Schs) {
		this.daytype4Schs = daytype4Schs;
	}

	
	
}
