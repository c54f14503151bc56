/*
 * Holds one doctor schedule as a mutable bean with thirty fields covering hospital, department,
 * doctor, date, fees and slot counts. Each setter stores its argument as is and each getter
 * returns it, with every field starting as null. Identifiers come in mixed types: hosId is a Long
 * beside hosId32 as a String, and sectId is a Long, while deptId, docId and schId are Strings. The
 * jointClinic field holds a JointClinic object by reference, so changes made to it after setting
 * show through the getter.
 */
package com.wellebex.systemset.netbiz.response.register;

import com.wellebex.bridge.netbiz.response.JointClinic;

public class DoctorSchesRes {
    private String accessSchId;
    /**
     * alertMsg is stored as given, with no length or content check.
     */
    private String alertMsg;
    private String clinicAddr;
    /**
     * cost and serviceFee are separate Doubles; the class does not add them or relate them in any
     * way.
     */
    private Double cost;
    /**
     * dayType and weekType are Strings here, as in ScheduleRes.
     */
    private String dayType;
    private String deptAddr;
    private String deptId;
    private String deptName;
    private String docId;
    private String docName;
    /**
     * hosDistId is a Long, matching the hosDistId in ScheduleRes.
     */
    private Long hosDistId;
    private String hosDistName;
    /**
     * hosId and hosId32 are set independently; setting one leaves the other unchanged.
     */
    private Long hosId;
    private String hosId32;
    /**
     * The field is named isCurrentSelect, but its accessors are getCurrentSelect and
     * setCurrentSelect, so bean-based tools see the property as currentSelect.
     */
    private Boolean isCurrentSelect;
    private JointClinic jointClinic;
    private String mediLevel;
    /**
     * resNo and resWaitNo are Integers, so either may be null; unboxing a null to int throws
     * NullPointerException.
     */
    private Integer resNo;
    private Integer resWaitNo;
    /**
     * The date and start time are kept as strings, with no parsing or format check here.
     */
    private String schDate;
    private String schId;
    private String scheduleType;
    /**
     * sectId is a Long here but a String in SpecilDeptMainRes.
     */
    private Long sectId;
    private String sectName;
    private Double serviceFee;
    /**
     * sourceType is an Integer code held without validation.
     */
    private Integer sourceType;
    private String startTime;
    private String subjectId;
    private String subjectName;
    private String weekType;

    public String getAccessSchId() {
        return this.accessSchId;
    }

    public String getAlertMsg() {
        return this.alertMsg;
    }

    public String getClinicAddr() {
        return this.clinicAddr;
    }

    public Double getCost() {
        return this.cost;
    }

    /**
     * Returns the Boolean as stored, so it can be null as well as true or false; using it directly
     * in an if throws NullPointerException when null.
     */
    public Boolean getCurrentSelect() {
        return this.isCurrentSelect;
    }

    public String getDayType() {
        return this.dayType;
    }

    public String getDeptAddr() {
        return this.deptAddr;
    }

    public String getDeptId() {
        return this.deptId;
    }

    public String getDeptName() {
        return this.deptName;
    }

    public String getDocId() {
        return this.docId;
    }

    public String getDocName() {
        return this.docName;
    }

    public Long getHosDistId() {
        return this.hosDistId;
    }

    public String getHosDistName() {
        return this.hosDistName;
    }

    public Long getHosId() {
        return this.hosId;
    }

    public String getHosId32() {
        return this.hosId32;
    }

    /**
     * Returns the same JointClinic instance that was set.
     */
    public JointClinic getJointClinic() {
        return this.jointClinic;
    }

    public String getMediLevel() {
        return this.mediLevel;
    }

    public Integer getResNo() {
        return this.resNo;
    }

    public Integer getResWaitNo() {
        return this.resWaitNo;
    }

    public String getSchDate() {
        return this.schDate;
    }

    public String getSchId() {
        return this.schId;
    }

    public String getScheduleType() {
        return this.scheduleType;
    }

    public Long getSectId() {
        return this.sectId;
    }

    public String getSectName() {
        return this.sectName;
    }

    public Double getServiceFee() {
        return this.serviceFee;
    }

    public Integer getSourceType() {
        return this.sourceType;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getSubjectId() {
        return this.subjectId;
    }

    public String getSubjectName() {
        return this.subjectName;
    }

    public String getWeekType() {
        return this.weekType;
    }

    public void setAccessSchId(String accessSchId) {
        this.accessSchId = accessSchId;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }

    public void setClinicAddr(String clinicAddr) {
        this.clinicAddr = clinicAddr;
    }

    /**
     * Accepts null, and no range check is made on the amount.
     */
    public void setCost(Double cost) {
        this.cost = cost;
    }

    public void setCurrentSelect(Boolean currentSelect) {
        this.isCurrentSelect = currentSelect;
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }

    public void setDeptAddr(String deptAddr) {
        this.deptAddr = deptAddr;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setHosDistId(Long hosDistId) {
        this.hosDistId = hosDistId;
    }

    public void setHosDistName(String hosDistName) {
        this.hosDistName = hosDistName;
    }

    public void setHosId(Long hosId) {
        this.hosId = hosId;
    }

    public void setHosId32(String hosId32) {
        this.hosId32 = hosId32;
    }

    public void setJointClinic(JointClinic jointClinic) {
        this.jointClinic = jointClinic;
    }

    public void setMediLevel(String mediLevel) {
        this.mediLevel = mediLevel;
    }

    public void setResNo(Integer resNo) {
        this.resNo = resNo;
    }

    public void setResWaitNo(Integer resWaitNo) {
        this.resWaitNo = resWaitNo;
    }

    public void setSchDate(String schDate) {
        this.schDate = schDate;
    }

    public void setSchId(String schId) {
        this.schId = schId;
    }

    public void setScheduleType(String scheduleType) {
        this.scheduleType = scheduleType;
    }

    public void setSectId(Long sectId) {
        this.sectId = sectId;
    }

    public void setSectName(String sectName) {
        this.sectName = sectName;
    }

    public void setServiceFee(Double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setWeekType(String weekType) {
        this.weekType = weekType;
    }
}
