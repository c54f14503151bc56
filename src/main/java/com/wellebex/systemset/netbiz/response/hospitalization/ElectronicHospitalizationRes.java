/*
 * Carries one patient's inpatient record as a mutable bean of twenty-four private fields with
 * paired getters and setters and nothing else. Dates, ages and states are all kept as Strings, and
 * no method parses or validates them, so their format is whatever the caller sets. The numeric
 * fields are boxed Double or Integer values and start null. No field is derived from another.
 */
package com.wellebex.systemset.netbiz.response.hospitalization;

/**
 * There is no override of equals or hashCode, so two instances holding identical values compare
 * unequal and count as distinct keys in a HashMap or HashSet.
 */
public class ElectronicHospitalizationRes {
	
	private String accessPatId;
    /**
     * 住院号码
     */
    private String medicalNo;
    /**
     * 地理位置纬度
     */
    private Double latitude;
    /**
     * 地理位置经度
     */
    private Double longitude;
    
    /**
     * 自助机限制值
     */
    private Integer limitFeeWard;
    /**
     * 自助机提醒信息
     */
    private String tip;
    /**
     * 状态
     */
    private String state;
    /**
     * 姓名
     */
    private String patName;
    /**
     * 性别
     */
    private String sex;
    /**
     * 年龄
     */
    private String age;
    /**
     * 住院诊断
     */
    private String admReason;
    /**
     * 主管医生
     */
    private String admDoc;
    /**
     * 床号
     */
    private String admvVisit;
    /**
     * 住院号
     */
    private String ipBook;
    /**
     * 入院病区
     */
    private String wardDesc;
    /**
     * 入院时间
     */
    private String inHospDate;
    /**
     * 入院科室
     */
    private String deptName;
    /**
     * 确认状态描述
     */
    private String stateDesc;
    /**
     * 病种字典编号
     */
    private String diagnos;
    /**
     * 病种描述
     */
    private String diagnosDesc;
    /**
     * 医保号
     */
    private String socialRowId;
    /**
     * 住院类别描述
     */
    private String hosType;
    /**
     * 家属姓名
     */
    private String foreignName;
    /**
     * 家属电话
     */
    private String foreignPhone;
	
	public String getAccessPatId() {
		return accessPatId;
	}
	public void setAccessPatId(String accessPatId) {
		this.accessPatId = accessPatId;
	}
	public String getMedicalNo() {
		return medicalNo;
	}
	public void setMedicalNo(String medicalNo) {
		this.medicalNo = medicalNo;
	}
	/**
	 * latitude and longitude are independent boxed Doubles with separate setters, so one can be
	 * set while the other is still null. Code computing a distance must check both.
	 */
	public Double getLatitude() {
		return latitude;
	}
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	public Double getLongitude() {
		return longitude;
	}
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
	/**
	 * limitFeeWard has no default value. Comparing it with < against a fee unboxes it and throws
	 * NullPointerException if it was never set.
	 */
	public Integer getLimitFeeWard() {
		return limitFeeWard;
	}
	public void setLimitFeeWard(Integer limitFeeWard) {
		this.limitFeeWard = limitFeeWard;
	}
	public String getTip() {
		return tip;
	}
	public void setTip(String tip) {
		this.tip = tip;
	}
	/**
	 * The raw state and its text in stateDesc are set separately, so updating one does not change
	 * the other.
	 */
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getPatName() {
		return patName;
	}
	public void setPatName(String patName) {
		this.patName = patName;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getAge() {
		return age;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public String getAdmReason() {
		return admReason;
	}
	public void setAdmReason(String admReason) {
		this.admReason = admReason;
	}
	public String getAdmDoc() {
		return admDoc;
	}
	public void setAdmDoc(String admDoc) {
		this.admDoc = admDoc;
	}
	public String getAdmvVisit() {
		return admvVisit;
	}
	public void setAdmvVisit(String admvVisit) {
		this.admvVisit = admvVisit;
	}
	/**
	 * ipBook and medicalNo both carry an inpatient number according to their doc comments. They
	 * are separate fields with no link between them, so a caller must fill each one it needs.
	 */
	public String getIpBook() {
		return ipBook;
	}
	public void setIpBook(String ipBook) {
		this.ipBook = ipBook;
	}
	public String getWardDesc() {
		return wardDesc;
	}
	public void setWardDesc(String wardDesc) {
		this.wardDesc = wardDesc;
	}
	/**
	 * inHospDate is a String, so any comparison of dates needs parsing by the caller; this class
	 * parses nothing.
	 */
	public String getInHospDate() {
		return inHospDate;
	}
	public void setInHospDate(String inHospDate) {
		this.inHospDate = inHospDate;
	}
	public String getDeptName() {
		return deptName;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	public String getStateDesc() {
		return stateDesc;
	}
	public void setStateDesc(String stateDesc) {
		this.stateDesc = stateDesc;
	}
	/**
	 * diagnos and diagnosDesc are set separately, and nothing checks that the description matches
	 * the code.
	 */
	public String getDiagnos() {
		return diagnos;
	}
	public void setDiagnos(String diagnos) {
		this.diagnos = diagnos;
	}
	public String getDiagnosDesc() {
		return diagnosDesc;
	}
	public void setDiagnosDesc(String diagnosDesc) {
		this.diagnosDesc = diagnosDesc;
	}
	public String getSocialRowId() {
		return socialRowId;
	}
	public void setSocialRowId(String socialRowId) {
		this.socialRowId = socialRowId;
	}
	public String getHosType() {
		return hosType;
	}
	public void setHosType(String hosType) {
		this.hosType = hosType;
	}
	/**
	 * foreignName and foreignPhone are stored as given, with no format check on the phone number.
	 */
	public String getForeignName() {
		return foreignName;
	}
	public void setForeignName(String foreignName) {
		this.foreignName = foreignName;
	}
	public String getForeignPhone() {
		return foreignPhone;
	}
	public void setForeignPhone(String foreignPhone) {
		this.foreignPhone = foreignPhone;
	}
	
}
