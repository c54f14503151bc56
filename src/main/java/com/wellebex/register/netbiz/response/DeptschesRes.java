/*
 * Groups schedule entries into three separately held lists plus a date string; the class neither
 * fills, filters nor sorts them.
 */
package com.wellebex.register.netbiz.response;

import java.util.List;

public class DeptschesRes {
	
	/**
	 * Free-form text; no date format is parsed or checked here.
	 */
	private String nowDateStr; //当前日期
	
	/**
	 * The setter keeps the caller's list reference and the getter hands the same reference back,
	 * so later changes to that list show through this object; a list never set reads as null, not
	 * empty.
	 */
	private List<ScheduleRes> daytype1Schs;
	
	private List<ScheduleRes> daytype2Schs;

	private List<ScheduleRes> daytype4Schs;
	
	

	public String getNowDateStr() {
		return nowDateStr;
	}

	public void setNowDateStr(String nowDateStr) {
		this.nowDateStr = nowDateStr;
	}

	public List<ScheduleRes> getDaytype1Schs() {
		return daytype1Schs;
	}

	public void setDaytype1Schs(List<ScheduleRes> daytype1Schs) {
		this.daytype1Schs = daytype1Schs;
	}

	public List<ScheduleRes> getDaytype2Schs() {
		return daytype2Schs;
	}

	public void setDaytype2Schs(List<ScheduleRes> daytype2Schs) {
		this.daytype2Schs = daytype2Schs;
	}

	public List<ScheduleRes> getDaytype4Schs() {
		return daytype4Schs;
	}

	public void setDaytype4Schs(List<ScheduleRes> daytype4Schs) {
		this.daytype4Schs = daytype4Schs;
	}
	
	
	
}
