/*
 * Describes one registration order: the patient, the doctor and department, the visit date, time
 * and place, the fees, the details used to take a number, and flags for cancelling and deleting.
 * All fields are independent with plain getters and setters, no validation and no derived values.
 * The code that fills the object must keep related fields consistent, such as ids with names and
 * fees with totals, and unset fields read as null.
 */
package com.wellebex.register.netbiz.response;

public class RegisterListRes {

	/**
	 * regId and accessRegId are separate values; nothing here maps one to the other.
	 */
	private String regId; //注册id
	
	private String accessRegId; //提供方预约id
	
	private String deptName; //部门名称
	
	private String docName; //医生姓名
	
	private String hosDistName; //院区名称
	
	/**
	 * patId and accessPatId below are likewise held side by side without any link.
	 */
	private String patId; 
	
	private String patName; //患者姓名
	
	/**
	 * Phone and card numbers are kept as strings, so formatting and leading zeros survive
	 * unchanged.
	 */
	private String phoneNo; //手机号码
	
	private String cardNo; //证件号码
	
	/**
	 * cost, serviceFee and regFee are stored separately; the class does not check that cost equals
	 * regFee plus serviceFee or any other relation. As Doubles they carry binary rounding, e.g.
	 * 0.1 + 0.2 is 0.30000000000000004.
	 */
	private Double cost; //支付金额
	
	private Double serviceFee; //服务费
	
	private Double regFee; //挂号费
	
	private String takeIndex; //取号序列
	
	/**
	 * The getter returns this value exactly as stored; nothing in the class masks or transforms
	 * it.
	 */
	private String takePassword; //取号密码
	
	/**
	 * expectDate and orderApptDate each hold an appointment date as text and are set
	 * independently, so updating one leaves the other unchanged.
	 */
	private String expectDate; //预约日期
	
	private String expectTime; //预约时间段
	
	private String expectTimeInterval; //长短
	
	private String expectAddr; //地址
	
	private String createTime; //下单时间
	
	private String schId; //预约单元ID
	
	/**
	 * patStatus and orderStatus are boxed Integers whose codes are not defined in this class. A
	 * null throws NullPointerException when unboxed. Comparing two of them with == compares
	 * references, so two Integers of value 200 can be unequal, because only -128 to 127 are cached
	 * by default; compare them with equals or after unboxing.
	 */
	private Integer patStatus; //就诊状态
	
	private String cancleTime; //退号时间
	
	private String dayType; //日期类型
	
	private Integer orderStatus; //订单状态
	
	private String subjectName; //专病
	
	/**
	 * Carried with the record rather than read from a clock by the class, so it reflects whatever
	 * time the filler set.
	 */
	private String nowTime; //当前时间
	
	private String accessPatId;
	
	private String unicode;
	
	private String usId;
	
	private String psvFlag;
	
	/**
	 * Holds markup as a plain string; the class does not build or alter it.
	 */
	private String todayHtml;

	private String regType; //就诊类型
	
	private String internaType; //交互类型
	
	private String orderCode; //订单编号
	
	private String docTitle; //职称
	
	private String admitRange; //擅长
	
	private String orderApptDate; //预约日期
	
	private String orderContent; //购买内容
	
	private Integer otherType; //其他订单类型
	
	/**
	 * A String, not a Boolean, and notAvailableMsg is set separately; the class does not require a
	 * message for any flag value.
	 */
	private String availableFlag; //是否可取消约
	
	private String notAvailableMsg; //不可取消约原因

	private Integer resNo;

	/**
	 * An Integer rather than a Boolean; the meaning of each number is not fixed here.
	 */
	private Integer isDeletable; //是否可删除
	
	private String docId;
	
	/**
	 * A boxed Boolean has three states: true, false, and null when never set. Unboxing null in an
	 * if condition throws NullPointerException.
	 */
	private Boolean smsFlag;
	
	private String reportState;
	
	
	public Boolean getSmsFlag() {
		return smsFlag;
	}

	public void setSmsFlag(Boolean smsFlag) {
		this.smsFlag = smsFlag;
	}

	public String getRegId() {
		return regId;
	}

	public void setRegId(String regId) {
		this.regId = regId;
	}

	public String getAccessRegId() {
		return accessRegId;
	}

	public void setAccessRegId(String accessRegId) {
		this.accessRegId = accessRegId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public String getHosDistName() {
		return hosDistName;
	}

	public void setHosDistName(String hosDistName) {
		this.hosDistName = hosDistName;
	}

	public String getPatId() {
		return patId;
	}

	public void setPatId(String patId) {
		this.patId = patId;
	}

	public String getPatName() {
		return patName;
	}

	public void setPatName(String patName) {
		this.patName = patName;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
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

	public Double getRegFee() {
		return regFee;
	}

	public void setRegFee(Double regFee) {
		this.regFee = regFee;
	}

	public String getTakeIndex() {
		return takeIndex;
	}

	public void setTakeIndex(String takeIndex) {
		this.takeIndex = takeIndex;
	}

	public String getTakePassword() {
		return takePassword;
	}

	public void setTakePassword(String takePassword) {
		this.takePassword = takePassword;
	}

	public String getExpectDate() {
		return expectDate;
	}

	public void setExpectDate(String expectDate) {
		this.expectDate = expectDate;
	}

	public String getExpectTime() {
		return expectTime;
	}

	public void setExpectTime(String expectTime) {
		this.expectTime = expectTime;
	}

	public String getExpectTimeInterval() {
		return expectTimeInterval;
	}

	public void setExpectTimeInterval(String expectTimeInterval) {
		this.expectTimeInterval = expectTimeInterval;
	}

	public String getExpectAddr() {
		return expectAddr;
	}

	public void setExpectAddr(String expectAddr) {
		this.expectAddr = expectAddr;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getSchId() {
		return schId;
	}

	public void setSchId(String schId) {
		this.schId = schId;
	}

	public String getDayType() {
		return dayType;
	}

	public void setDayType(String dayType) {
		this.dayType = dayType;
	}

	public String getCancleTime() {
		return cancleTime;
	}

	public void setCancleTime(String cancleTime) {
		this.cancleTime = cancleTime;
	}

	public Integer getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(Integer orderStatus) {
		this.orderStatus = orderStatus;
	}

	public Integer getPatStatus() {
		return patStatus;
	}

	public void setPatStatus(Integer patStatus) {
		this.patStatus = patStatus;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getNowTime() {
		return nowTime;
	}

	public void setNowTime(String nowTime) {
		this.nowTime = nowTime;
	}

	public String getAccessPatId() {
		return accessPatId;
	}

	public void setAccessPatId(String accessPatId) {
		this.accessPatId = accessPatId;
	}

	public String getUnicode() {
		return unicode;
	}

	public void setUnicode(String unicode) {
		this.unicode = unicode;
	}

	public String getUsId() {
		return usId;
	}

	public void setUsId(String usId) {
		this.usId = usId;
	}

	public String getPsvFlag() {
		return psvFlag;
	}

	public void setPsvFlag(String psvFlag) {
		this.psvFlag = psvFlag;
	}

	public String getTodayHtml() {
		return todayHtml;
	}

	public void setTodayHtml(String todayHtml) {
		this.todayHtml = todayHtml;
	}

	public String getRegType() {
		return regType;
	}

	public void setRegType(String regType) {
		this.regType = regType;
	}

	public String getInternaType() {
		return internaType;
	}

	public void setInternaType(String internaType) {
		this.internaType = internaType;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getDocTitle() {
		return docTitle;
	}

	public void setDocTitle(String docTitle) {
		this.docTitle = docTitle;
	}

	public String getAdmitRange() {
		return admitRange;
	}

	public void setAdmitRange(String admitRange) {
		this.admitRange = admitRange;
	}

	public String getOrderApptDate() {
		return orderApptDate;
	}

	public void setOrderApptDate(String orderApptDate) {
		this.orderApptDate = orderApptDate;
	}

	public String getOrderContent() {
		return orderContent;
	}

	public void setOrderContent(String orderContent) {
		this.orderContent = orderContent;
	}

	public Integer getOtherType() {
		return otherType;
	}

	public void setOtherType(Integer otherType) {
		this.otherType = otherType;
	}

	public String getAvailableFlag() {
		return availableFlag;
	}

	public void setAvailableFlag(String availableFlag) {
		this.availableFlag = availableFlag;
	}

	public String getNotAvailableMsg() {
		return notAvailableMsg;
	}

	public void setNotAvailableMsg(String notAvailableMsg) {
		this.notAvailableMsg = notAvailableMsg;
	}

	public Integer getResNo() {
		return resNo;
	}

	public void setResNo(Integer resNo) {
		this.resNo = resNo;
	}

	public Integer getIsDeletable() {
		return isDeletable;
	}

	public void setIsDeletable(Integer isDeletable) {
		this.isDeletable = isDeletable;
	}

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public String getReportState() {
		return reportState;
	}

	public void setReportState(String reportState) {
		this.reportState = reportState;
	}
	
	
}
