/*
 * Holds one schedule slot's data flattened together with its doctor, department, specialty and
 * hospital details, as a mutable bean of independent fields. No method computes, validates or
 * links fields, so consistency between ids and names is up to the code that fills it, and any
 * field not set stays null.
 */
package com.wellebex.register.netbiz.response;

public class DoctorSchesRes {

	/**
	 * Held separately from accessSchId; nothing here ties the two values together.
	 */
	private String schId;
	
	/**
	 * This Long and the String hosId32 each have their own setter and neither is filled from the
	 * other, so both must be set if both are read.
	 */
	private Long hosId;
	
	private String hosId32;
	
	private Long sectId; //专科Codeid
	
	private String docId;
	
	private String deptId;
	
	private String accessSchId;
	
	/**
	 * Boxed, so it can be null; unboxing a null into an int throws NullPointerException.
	 */
	private Integer resNo;
	
	/**
	 * schDate, weekType and startTime are plain strings, so no date or time format is enforced and
	 * weekType is not derived from schDate.
	 */
	private String schDate; //出诊日期

	private String weekType; //星期
	
	private String startTime; //出诊时间
	
	private String dayType; //排班类型
	
	/**
	 * Double is binary floating point, so decimal amounts are approximate; for example 0.1 + 0.2
	 * gives 0.30000000000000004, which matters if cost and serviceFee are summed or compared
	 * exactly.
	 */
	private Double cost; //费用
	
	private Double serviceFee; //服务费
	
	private String clinicAddr; //出诊地址
	
	private String docName; //医生姓名
	
	private String mediLevel; //医生级别
	
	private String deptName; //科室名称
	
	private String deptAddr; //科室地址
	
	private String sectName; //专科名称
	
	/**
	 * The district id and hosDistName are set independently, so changing the id does not update
	 * the name.
	 */
	private Long hosDistId;
	
	private String hosDistName;
	
	private String subjectName; //专病
	
	private String alertMsg; //提醒

	public String getSchId() {
		return schId;
	}

	public void setSchId(String schId) {
		this.schId = schId;
	}

	public Long getHosId() {
		return hosId;
	}

	public void setHosId(Long hosId) {
		this.hosId = hosId;
	}

	public String getHosId32() {
		return hosId32;
	}

	public void setHosId32(String hosId32) {
		this.hosId32 = hosId32;
	}

	public Long getHosDistId() {
		return hosDistId;
	}

	public void setHosDistId(Long hosDistId) {
		this.hosDistId = hosDistId;
	}

	public Long getSectId() {
		return sectId;
	}

	public void setSectId(Long sectId) {
		this.sectId = sectId;
	}

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getAccessSchId() {
		return accessSchId;
	}

	public void setAccessSchId(String accessSchId) {
		this.accessSchId = accessSchId;
	}

	public Integer getResNo() {
		return resNo;
	}

	public void setResNo(Integer resNo) {
		this.resNo = resNo;
	}

	public String getSchDate() {
		return schDate;
	}

	public void setSchDate(String schDate) {
		this.schDate = schDate;
	}

	public String getWeekType() {
		return weekType;
	}

	public void setWeekType(String weekType) {
		this.weekType = weekType;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getDayType() {
		return dayType;
	}

	public void setDayType(String dayType) {
		this.dayType = dayType;
	}

	public Double getCost() {
		return cost;
	}

	public void setCost(Double cost) {
		this.cost = cost;
	}

	public Double getServiceFee() {
		return serviceFee;
	}

	public void setServiceFee(Double serviceFee) {
		this.serviceFee = serviceFee;
	}

	public String getClinicAddr() {
		return clinicAddr;
	}

	public void setClinicAddr(String clinicAddr) {
		this.clinicAddr = clinicAddr;
	}

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public String getMediLevel() {
		return mediLevel;
	}

	public void setMediLevel(String mediLevel) {
		this.mediLevel = mediLevel;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getDeptAddr() {
		return deptAddr;
	}

	public void setDeptAddr(String deptAddr) {
		this.deptAddr = deptAddr;
	}

	public String getSectName() {
		return sectName;
	}

	public void setSectName(String sectName) {
		this.sectName = sectName;
	}

	public String getHosDistName() {
		return hosDistName;
	}

	public void setHosDistName(String hosDistName) {
		this.hosDistName = hosDistName;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getAlertMsg() {
		return alertMsg;
	}

	public void setAlertMsg(String alertMsg) {
		this.alertMsg = alertMsg;
	}
}
