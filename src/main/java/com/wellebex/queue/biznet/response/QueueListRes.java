/*
 * Holds one queue entry returned by queryQueueList, which QueueListViewHolder reads to draw a list
 * row. Three QueRecordVo records hold the number now being seen, the patient's own number and the
 * reminder number. The other fields are display strings and counts that are passed through as
 * received.
 */
package com.wellebex.queue.biznet.response;

/**
 * 当前排队信息包装类
 */
public class QueueListRes {

    /* 队列ID */
    private String queId;

    /**
     * 是否参与排队
     */
    private boolean isQueued;

    /**
     * 科室名称
     */
    private String deptName;

    /**
     * 排队科室位置(地址)
     */
    private String location;

    /**
     * The view holder puts this at the start of the patient's number line, before the formatted
     * number and the time.
     */
    private String dayType;

    /**
     * 医生名称
     */
    private String docName;

    /**
     * 专家专病
     */
    private String schType;

    // 当前号码
    private QueRecordVo currentRecord;

    // 就诊人排队记录
    private QueRecordVo patientRecord;

    // 码提醒记录
    private QueRecordVo notifyRecord;

    // 提示
    private int notify;

    // 当前排队人，等待人数
    private int beforeTeamNum;

    // 就诊进度详细信息
    private String visitDesc;

    // 就诊描述信息
    private String accessDesc;

    // 就诊人
    private String name;

    // 报告状态
    private String reportState;

    /**
     * 头像地址
     */
    private String queuePhoto;


    /**
     * The view holder treats only the string "1" as a generated report. Any other value, including
     * null, hides the report link and lets the reminder switch show.
     */
    public String getReportState() {
        return reportState;
    }

    public void setReportState(String reportState) {
        this.reportState = reportState;
    }

    /**
     * Writes the same isQueued field as setQueued, so either setter changes the reminder flag.
     */
    public void setIsQueued(boolean isOpen) {
        this.isQueued = isOpen;
    }

    public String getVisitDesc() {
        return visitDesc;
    }

    public void setVisitDesc(String visitDesc) {
        this.visitDesc = visitDesc;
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

    public QueRecordVo getCurrentRecord() {
        return currentRecord;
    }

    public void setCurrentRecord(QueRecordVo currentRecord) {
        this.currentRecord = currentRecord;
    }

    public QueRecordVo getPatientRecord() {
        return patientRecord;
    }

    public void setPatientRecord(QueRecordVo patientRecord) {
        this.patientRecord = patientRecord;
    }

    public QueRecordVo getNotifyRecord() {
        return notifyRecord;
    }

    public void setNotifyRecord(QueRecordVo notifyRecord) {
        this.notifyRecord = notifyRecord;
    }

    public int getNotify() {
        return notify;
    }

    public void setNotify(int notify) {
        this.notify = notify;
    }

    /**
     * Number of people ahead. The view holder fills the progress area only when this is zero or
     * more, and zero selects its not-started, finished or being-seen texts.
     */
    public int getBeforeTeamNum() {
        return beforeTeamNum;
    }

    public void setBeforeTeamNum(int beforeTeamNum) {
        this.beforeTeamNum = beforeTeamNum;
    }

    /**
     * When true, the view holder shows the reminder as on, with the reminder number if
     * notifyRecord carries one.
     */
    public boolean isQueued() {
        return isQueued;
    }

    public void setQueued(boolean isQueued) {
        this.isQueued = isQueued;
    }

    /**
     * Handed back through the switch click so that the reminder action refers to this queue.
     */
    public String getQueId() {
        return queId;
    }

    public void setQueId(String queId) {
        this.queId = queId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDayType() {
        return dayType;
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }


    public String getSchType() {
        return schType;
    }

    public void setSchType(String schType) {
        this.schType = schType;
    }

    /**
     * When this is null, the view holder falls back to its own not-started or finished hint. In
     * the being-seen state it is shown as is, with no fallback.
     */
    public String getAccessDesc() {
        return accessDesc;
    }

    public void setAccessDesc(String accessDesc) {
        this.accessDesc = accessDesc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getQueuePhoto() {
        return queuePhoto;
    }

    public void setQueuePhoto(String queuePhoto) {
        this.queuePhoto = queuePhoto;
    }

}
