/*
 * Describes one appointment entry for clinic check-in: the patient, the booked time slot, the
 * hospital, department and doctor, the inpatient number and place, and the check-in window
 * together with the current date and time. Every property is a String in a private field, and its
 * getter and setter do no parsing, so times, dates and flags keep whatever format the sender used.
 * ClinicReportRes holds a list of these items.
 */
package com.wellebex.systemset.netbiz.response;

public class ClinicReportItemRes {

    /**
     * 就诊人病历信息Id
     */
    private String accessPatId;

    /**
     * 预约时间
     */
    private String accessSchTime;

    /**
     * 住院号码
     */
    private String admNo;

    /**
     * 住院地点
     */
    private String admitAddress;

    /**
     * 当前系统定义的开始报到时间
     */
    private String beginReportTime;

    /**
     * 客户端类型
     */
    private String clientType;

    /**
     * 星期几
     */
    private String dayType;

    /**
     * 科室名称
     */
    private String deptName;

    /**
     * 医生名称
     */
    private String docName;

    /**
     * 当前系统定义的截止报到时间
     */
    private String endReportTime;

    /**
     * 医院名称
     */
    private String hosName;

    /**
     * 业务类型
     */
    private String hosType;

    /**
     * 是否需要报到
     */
    private String isNeedReportFlag;

    /**
     * 当前系统日期
     */
    private String nowDate;

    /**
     * 当前系统时间
     */
    private String nowTime;

    /**
     * 就诊人姓名
     */
    private String patName;

    /**
     * 预约号码
     */
    private String seqCode;

    /**
     * 科室caption
     */
    private String subjectName;

    /**
     * 提示信息
     */
    private String tip;

    /**
     * 医生职称
     */
    private String titleShown;

    /**
     * accessPatId links this entry to a patient record by value only; the class holds no reference
     * to any other object.
     */
    public String getAccessPatId() {
        return accessPatId;
    }

    /**
     * accessSchTime is the booked time and is kept apart from the check-in window fields; none of
     * them is computed from another here.
     */
    public String getAccessSchTime() {
        return accessSchTime;
    }

    public String getAdmNo() {
        return admNo;
    }

    public String getAdmitAddress() {
        return admitAddress;
    }

    /**
     * The begin and end report times, along with nowDate and nowTime, are plain strings that this
     * class never compares. Any test of whether the current moment falls inside the window has to
     * parse them elsewhere, using the same format on both sides.
     */
    public String getBeginReportTime() {
        return beginReportTime;
    }

    public String getClientType() {
        return clientType;
    }

    public String getDayType() {
        return dayType;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDocName() {
        return docName;
    }

    public String getEndReportTime() {
        return endReportTime;
    }

    public String getHosName() {
        return hosName;
    }

    public String getHosType() {
        return hosType;
    }

    /**
     * The flag is a String, not a boolean, so a caller compares its text value. A null here means
     * the property was never set, which is a different case from a negative value.
     */
    public String getIsNeedReportFlag() {
        return isNeedReportFlag;
    }

    /**
     * nowDate and nowTime are stored values, not read from the device clock. They reflect whatever
     * the sender put in, which can differ from local time.
     */
    public String getNowDate() {
        return nowDate;
    }

    public String getNowTime() {
        return nowTime;
    }

    public String getPatName() {
        return patName;
    }

    public String getSeqCode() {
        return seqCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    /**
     * The prompt text is returned as given and can be null when the sender left it out.
     */
    public String getTip() {
        return tip;
    }

    public String getTitleShown() {
        return titleShown;
    }

    /**
     * Each setter replaces the field with the argument as given, with no trimming or format check,
     * so calling one twice keeps only the last value.
     */
    public void setAccessPatId(String accessPatId) {
        this.accessPatId = accessPatId;
    }

    public void setAccessSchTime(String accessSchTime) {
        this.accessSchTime = accessSchTime;
    }

    public void setAdmNo(String admNo) {
        this.admNo = admNo;
    }

    public void setAdmitAddress(String admitAddress) {
        this.admitAddress = admitAddress;
    }

    public void setBeginReportTime(String beginReportTime) {
        this.beginReportTime = beginReportTime;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setEndReportTime(String endReportTime) {
        this.endReportTime = endReportTime;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public void setHosType(String hosType) {
        this.hosType = hosType;
    }

    public void setIsNeedReportFlag(String isNeedReportFlag) {
        this.isNeedReportFlag = isNeedReportFlag;
    }

    public void setNowDate(String nowDate) {
        this.nowDate = nowDate;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public void setSeqCode(String seqCode) {
        this.seqCode = seqCode;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTitleShown(String titleShown) {
        this.titleShown = titleShown;
    }
}
