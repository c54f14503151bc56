/*
 * Holds one doctor's schedule entry with a display title and a count; a plain bean whose setters
 * store values unchecked and whose unset fields read as null.
 */
package com.wellebex.register.netbiz.response;

public class ScheduleRes {
	
	private String docId;
	
	private String docName;
	
	private String dayType;
	
	private String weekType;
	
	private String titleShow;
	
	/**
	 * Boxed Integer, so null is possible; unboxing it into an int throws NullPointerException.
	 */
	private Integer resNo;
	
	/**
	 * A string, so no time format is enforced.
	 */
	private String accessSchTime;

	
	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public String getDayType() {
		return dayType;
	}

	public void setDayType(String dayType) {
		this.dayType = dayType;
	}

	public String getWeekType() {
		return weekType;
	}

	public void setWeekType(String weekType) {
		this.weekType = weekType;
	}

	public String getTitleShow() {
		return titleShow;
	}

	public void setTitleShow(String titleShow) {
		this.titleShow = titleShow;
	}

	public Integer getResNo() {
		return resNo;
	}

	public void setResNo(Integer resNo) {
		this.resNo = resNo;
	}

	public String getAccessSchTime() {
		return accessSchTime;
	}

	public void setAccessSchTime(String accessSchTime) {
		this.accessSchTime = accessSchTime;
	}

	
}
