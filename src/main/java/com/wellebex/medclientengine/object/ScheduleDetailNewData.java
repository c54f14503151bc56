/*
 * Holds the full detail of one schedule slot as plain public fields with matching getters and
 * setters, so code can reach the same state either directly or through the accessors. Nothing here
 * parses or writes JSON; every value is whatever a caller assigns, and unassigned fields keep Java
 * defaults (null, 0 or 0.0).
 */
package com.wellebex.medclientengine.object;

import java.io.Serializable;

public class ScheduleDetailNewData implements Serializable {
	
    /**
     * Fixed serialization id; keep it unchanged while the field set stays compatible so previously
     * serialized detail objects still load.
     */
    private static final long serialVersionUID = -4757865114355352937L;
    
    /**
     * 医院id
     */
    public String hosId;
    /**
     * 医院分院id
     */
    public int hosDistId;
    /**
     * 科室id
     */
    public int sectId;
    /**
     * 科室名称
     */
    public String sectName;
    /**
     * 排班id
     */
    public String schId;
    /**
     * 第三方排班ID
     */
    public String accessSchId;
    /**
     * 医生id
     */
    public String docId;
    /**
     * 导诊id
     */
    public String deptId;
    /**
     * 号源总数
     */
    public int resNo;
    /**
     * 号源剩余
     */
    public int remainNo;
    /**
     * 就诊类型名
     */
    public String regTypeName;
    /**
     * 排班日期
     */
    public String schDate;
    /**
     * 排班 开始时间
     */
    public String startTime;
    /**
     * 排班 结束时间
     */
    public String endTime;
    /**
     * 分日信息
     */
    public String weekType;
    /**
     * 时段
     */
    public String dayType;
    /**
     * 挂号费
     */
    public int cost;
    /**
     * 服务费
     */
    public double serviceFee;
    /**
     * 医生名字
     */
    public String docName;
    /**
     * 医生专业分级
     */
    public String mediLevel;
    /**
     * 导诊名字
     */
    public String deptName;
    /**
     * 导诊地址
     */
    public String deptAddr;
    /**
     * 医院分区名字
     */
    public String hosDistName;
	/**
	 * Each accessor pair only reads or assigns its field with no checks, so null or negative
	 * values are stored as given.
	 */
	public String getHosId() {
		return hosId;
	}
	public void setHosId(String hosId) {
		this.hosId = hosId;
	}
	public int getHosDistId() {
		return hosDistId;
	}
	public void setHosDistId(int hosDistId) {
		this.hosDistId = hosDistId;
	}
	public int getSectId() {
		return sectId;
	}
	public void setSectId(int sectId) {
		this.sectId = sectId;
	}
	public String getSectName() {
		return sectName;
	}
	public void setSectName(String sectName) {
		this.sectName = sectName;
	}
	public String getSchId() {
		return schId;
	}
	public void setSchId(String schId) {
		this.schId = schId;
	}
	public String getAccessSchId() {
		return accessSchId;
	}
	public void setAccessSchId(String accessSchId) {
		this.accessSchId = accessSchId;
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
	/**
	 * resNo holds the total slot count and remainNo the count still open; the two setters are
	 * independent, so keeping remainNo within resNo is up to the caller.
	 */
	public int getResNo() {
		return resNo;
	}
	public void setResNo(int resNo) {
		this.resNo = resNo;
	}
	public int getRemainNo() {
		return remainNo;
	}
	public void setRemainNo(int remainNo) {
		this.remainNo = remainNo;
	}
	public String getRegTypeName() {
		return regTypeName;
	}
	public void setRegTypeName(String regTypeName) {
		this.regTypeName = regTypeName;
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
	/**
	 * endTime is a field ScheduleDataNew does not carry, so copying from that class leaves it null
	 * unless it is set separately.
	 */
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getDayType() {
		return dayType;
	}
	public void setDayType(String dayType) {
		this.dayType = dayType;
	}

	/**
	 * serviceFee is a double while cost is an int, so only the service fee keeps fractional
	 * amounts.
	 */
	public double getServiceFee() {
		return serviceFee;
	}
	public void setServiceFee(double serviceFee) {
		this.serviceFee = serviceFee;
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
	public String getHosDistName() {
		return hosDistName;
	}
	public void setHosDistName(String hosDistName) {
		this.hosDistName = hosDistName;
	}
	/**
	 * cost is an int, unlike the double cost in ScheduleDataNew; converting from that class needs
	 * an explicit cast that drops any fraction, e.g. 12.5 becomes 12.
	 */
	public int getCost() {
		return cost;
	}
	public void setCost(int cost) {
		this.cost = cost;
	}
}
