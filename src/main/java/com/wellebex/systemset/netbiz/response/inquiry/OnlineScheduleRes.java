/*
 * Describes one schedule slot offered for online consultation: day, weekday, doctor, sequence
 * number and display title. All accessors read or write one field directly with no defaults, so
 * unset values read as null.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

/**
 * 线上问诊接诊的排班信息
 *
 */
public class OnlineScheduleRes {
	/**
	 * 第几天 20180820
	 */
	private String dayType;
	/**
	 * 医生id
	 */
	private String docId;
	/**
	 * 医生id, MD5加密
	 */
	private String docId32;
	/**
	 * 医生姓名
	 */
	private String docName;
	/**
	 * 序号
	 */
	private Integer resNo;
	/**
	 * 号源展示
	 */
	private String titleShow;
	/**
	 * 排班的星期 周一
	 */
	private String weekType;

	/**
	 * dayType is a String here but an Integer in OnlineRegDetailRes and OnlineRegRes.
	 */
	public String getDayType() {
		return dayType;
	}

	/**
	 * docId is a String here, whereas the other response classes keep it as a Long; conversion is
	 * left to whoever fills this object.
	 */
	public String getDocId() {
		return docId;
	}

	public String getDocId32() {
		return docId32;
	}

	public String getDocName() {
		return docName;
	}

	public Integer getResNo() {
		return resNo;
	}

	public String getTitleShow() {
		return titleShow;
	}

	public String getWeekType() {
		return weekType;
	}

	public void setDayType(String dayType) {
		this.dayType = dayType;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public void setDocId32(String docId32) {
		this.docId32 = docId32;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public void setResNo(Integer resNo) {
		this.resNo = resNo;
	}

	public void setTitleShow(String titleShow) {
		this.titleShow = titleShow;
	}

	public void setWeekType(String weekType) {
		this.weekType = weekType;
	}

}
