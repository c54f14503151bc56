/*
 * Holds one doctor schedule entry as a mutable bean; DeptschesRes keeps lists of these. Each
 * setter stores its argument unchanged and each getter returns it, so every field reads null until
 * set. Several fields share names and types with DoctorSchesRes, such as dayType, weekType, docId,
 * resNo, resWaitNo and hosDistId, while goodAt, headPhoto and titleShow are not in DoctorSchesRes.
 */
package com.wellebex.systemset.netbiz.response.register;

public class ScheduleRes {
    /**
     * accessSchTime is a plain string, and no time parsing happens here.
     */
    private String accessSchTime;
    /**
     * dayType is the coded value and dayTypeDes its text; the class sets them separately and keeps
     * no link between them.
     */
    private String dayType;
    private String dayTypeDes;
    private String docId;
    private String docName;
    private String goodAt;
    private String headPhoto;
    private Long hosDistId;
    /**
     * resNo and resWaitNo are Integers and may be null; unboxing a null to int throws
     * NullPointerException.
     */
    private Integer resNo;
    private Integer resWaitNo;
    private String sectTypeXh;
    /**
     * This property is titleShow, while SpecilDeptDoctorRes uses titleShown.
     */
    private String titleShow;
    private String weekType;

    public String getAccessSchTime() {
        return this.accessSchTime;
    }

    public String getDayType() {
        return this.dayType;
    }

    public String getDayTypeDes() {
        return this.dayTypeDes;
    }

    public String getDocId() {
        return this.docId;
    }

    public String getDocName() {
        return this.docName;
    }

    public String getGoodAt() {
        return this.goodAt;
    }

    public String getHeadPhoto() {
        return this.headPhoto;
    }

    public Long getHosDistId() {
        return this.hosDistId;
    }

    public Integer getResNo() {
        return this.resNo;
    }

    public Integer getResWaitNo() {
        return this.resWaitNo;
    }

    public String getSectTypeXh() {
        return this.sectTypeXh;
    }

    public String getTitleShow() {
        return this.titleShow;
    }

    public String getWeekType() {
        return this.weekType;
    }

    public void setAccessSchTime(String accessSchTime) {
        this.accessSchTime = accessSchTime;
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }

    public void setDayTypeDes(String dayTypeDes) {
        this.dayTypeDes = dayTypeDes;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setGoodAt(String goodAt) {
        this.goodAt = goodAt;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public void setHosDistId(Long hosDistId) {
        this.hosDistId = hosDistId;
    }

    public void setResNo(Integer resNo) {
        this.resNo = resNo;
    }

    public void setResWaitNo(Integer resWaitNo) {
        this.resWaitNo = resWaitNo;
    }

    public void setSectTypeXh(String sectTypeXh) {
        this.sectTypeXh = sectTypeXh;
    }

    public void setTitleShow(String titleShow) {
        this.titleShow = titleShow;
    }

    public void setWeekType(String weekType) {
        this.weekType = weekType;
    }
}
