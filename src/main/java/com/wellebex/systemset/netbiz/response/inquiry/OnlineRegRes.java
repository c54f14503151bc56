/*
 * Describes one online hospital registration: doctor, department, patient identity, expected date
 * and time window, payment and registration state, fee, queue number and finish reason. Every
 * accessor reads or writes one field with no default or conversion, so unset fields read back as
 * null. Times here are Strings, including createTime and docFirstReplyTime, whereas
 * OnlineRegDetailRes keeps those as Long.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

/**
 * 线上医院挂号实体
 *
 */
public class OnlineRegRes {
	/**
	 * 创建时间
	 */
	private String  createTime;
	
	/**
	 * 排班日期类型，1未来七天内 2下周七天
	 */
	private Integer dayType;
	
	/**
	 * 科室名称
	 */
	private String  deptName;
	
	/**
	 * 医生首次回复时间
	 */
	private String  docFirstReplyTime;
	
	/**
	 * 医生id
	 */
	private Long  docId;
	
	/**
	 * 医生名称
	 */
	private String docName;
	
	/**
	 * 就诊时间,例如 2018-09-01
	 */
	private String expectDate;
	
	/**
	 * 排班结束时间，时间格式字符串HH：mm
	 */
	private String expectEtime;
	
	/**
	 * 排班开始时间，时间格式字符串HH：mm
	 */
	private String expectStime;
	
	/**
	 * 拒绝原因
	 */
	private String  finishReason;
	
	/**
	 * 医生头像url
	 */
	private String headPhoto;
	
	/**
	 * 证件号,就诊人身份证号
	 */
	private String idCardNo;
	
	/**
	 * 证件类型,默认传1
	 */
	private Integer idCardType;
	
	/**
	 * 医生职称
	 */
	private String mediLevelName;
	
	/**
	 * 就诊人id
	 */
	private Long patId;
	
	/**
	 * 就诊人名称
	 */
	private String patName;
	
	/**
	 * 支付状态，int,0未支付/1支付中/2已支付/3取消支付/4免费
	 */
	private Integer payStatus;
	
	/**
	 * 挂号费
	 */
	private Double regFee;
	
	/**
	 * 流水号
	 */
	private Long regId;
	
	/**
	 * 预约状态，int,0预约中/1取消/2完成
	 */
	private Integer regStatus;
	
	/**
	 * 科室名称
	 */
	private String sectName;
	
	/**
	 * 排队号
	 */
	private String takeIndex;

	/**
	 * The value is text, not a number; its format is whatever the filler wrote, since nothing here
	 * parses it.
	 */
	public String getCreateTime() {
		return createTime;
	}

	public Integer getDayType() {
		return dayType;
	}

	/**
	 * deptName and sectName are separate fields and both may be set; neither getter falls back to
	 * the other.
	 */
	public String getDeptName() {
		return deptName;
	}

	public String getDocFirstReplyTime() {
		return docFirstReplyTime;
	}

	public Long getDocId() {
		return docId;
	}

	public String getDocName() {
		return docName;
	}

	/**
	 * Named expectDate here, whereas OnlineRegDetailRes and OnlineReglistRes carry a date string
	 * as expectTime, so copying between them by name would miss it.
	 */
	public String getExpectDate() {
		return expectDate;
	}

	/**
	 * expectStime and expectEtime are independent strings; no check keeps the start before the
	 * end.
	 */
	public String getExpectEtime() {
		return expectEtime;
	}

	public String getExpectStime() {
		return expectStime;
	}

	public String getFinishReason() {
		return finishReason;
	}

	public String getHeadPhoto() {
		return headPhoto;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	/**
	 * Returned as stored, so a value never set reads as null; this class does not supply 1 itself.
	 */
	public Integer getIdCardType() {
		return idCardType;
	}

	public String getMediLevelName() {
		return mediLevelName;
	}

	public Long getPatId() {
		return patId;
	}

	public String getPatName() {
		return patName;
	}

	public Integer getPayStatus() {
		return payStatus;
	}

	public Double getRegFee() {
		return regFee;
	}

	/**
	 * regId is a Long here, while OnlineRegDetailRes has both regId and a separate String
	 * signalId.
	 */
	public Long getRegId() {
		return regId;
	}

	/**
	 * Returned as stored, with no default or range check.
	 */
	public Integer getRegStatus() {
		return regStatus;
	}

	public String getSectName() {
		return sectName;
	}

	/**
	 * takeIndex is text, so queue numbers compare as strings, not as numbers.
	 */
	public String getTakeIndex() {
		return takeIndex;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDayType(Integer dayType) {
		this.dayType = dayType;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setDocFirstReplyTime(String docFirstReplyTime) {
		this.docFirstReplyTime = docFirstReplyTime;
	}

	public void setDocId(Long docId) {
		this.docId = docId;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public void setExpectDate(String expectDate) {
		this.expectDate = expectDate;
	}

	public void setExpectEtime(String expectEtime) {
		this.expectEtime = expectEtime;
	}

	public void setExpectStime(String expectStime) {
		this.expectStime = expectStime;
	}

	public void setFinishReason(String finishReason) {
		this.finishReason = finishReason;
	}

	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public void setIdCardType(Integer idCardType) {
		this.idCardType = idCardType;
	}

	public void setMediLevelName(String mediLevelName) {
		this.mediLevelName = mediLevelName;
	}

	public void setPatId(Long patId) {
		this.patId = patId;
	}

	public void setPatName(String patName) {
		this.patName = patName;
	}

	public void setPayStatus(Integer payStatus) {
		this.payStatus = payStatus;
	}

	public void setRegFee(Double regFee) {
		this.regFee = regFee;
	}

	public void setRegId(Long regId) {
		this.regId = regId;
	}

	public void setRegStatus(Integer regStatus) {
		this.regStatus = regStatus;
	}

	public void setSectName(String sectName) {
		this.sectName = sectName;
	}

	/**
	 * Stored as given, including null or empty text.
	 */
	public void setTakeIndex(String takeIndex) {
		this.takeIndex = takeIndex;
	}
	
	
}
