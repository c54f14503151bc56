/*
 * Holds one expert doctor's details as a mutable bean of nineteen private fields, each with a
 * plain getter and setter and no other logic. It repeats all thirteen DoctorListRes fields with
 * the same names and types, and adds hosDistId, goodAt, deptIdStr, specialTelNo, schMessage and
 * resume. It does not extend that class, so converting between the two means copying the shared
 * fields one by one and dropping the six extra fields when going to the list bean.
 */
package com.wellebex.systemset.netbiz.response.doctor;

/**
 * 专家信息
 */
public class SpecilDoctorRes {

    /**
     * 医生id
     */
    private String docId;

    /**
     * 医生姓名
     */
    private String name;

    /**
     * 医生性别
     */
    private String sex;

    /**
     * 职务
     */
    private String title;

    /**
     * 展示职称
     */
    private String titleShown;

    /**
     * 头像URL
     */
    private String headPhoto;

    /**
     * 形象照URL
     */
    private String bodyPhoto;

    /**
     * 科室id
     */
    private Long sectId;

    /**
     * 科室名称
     */
    private String sectName;

    /**
     * 院区id
     */
    private Long hosDistId;

    /**
     * 擅长
     */
    private String goodAt;

    /**
     * 全部专科id和名称
     */
    private String deptIdStr;

    /**
     * 是否专家
     */
    private Integer isExpert;

    /**
     * 专科电话
     */
    private String specialTelNo;

    /**
     * 提醒信息
     */
    private String schMessage;

    /**
     * 收藏状态
     */
    private String usStoreupFlag;

    /**
     * 医师学历
     */
    private String eduLevel;

    /**
     * 医师等级
     */
    private String mediLevel;

    /**
     * 医师简介
     */
    private String resume;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleShown() {
        return titleShown;
    }

    public void setTitleShown(String titleShown) {
        this.titleShown = titleShown;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getBodyPhoto() {
        return bodyPhoto;
    }

    public void setBodyPhoto(String bodyPhoto) {
        this.bodyPhoto = bodyPhoto;
    }

    public Long getSectId() {
        return sectId;
    }

    public void setSectId(Long sectId) {
        this.sectId = sectId;
    }

    public String getSectName() {
        return sectName;
    }

    public void setSectName(String sectName) {
        this.sectName = sectName;
    }

    /**
     * hosDistId has the same Long type as DeptmentRes.hosDistId and stays null unless it is set.
     * DoctorListRes has no such field.
     */
    public Long getHosDistId() {
        return hosDistId;
    }

    public void setHosDistId(Long hosDistId) {
        this.hosDistId = hosDistId;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public void setGoodAt(String goodAt) {
        this.goodAt = goodAt;
    }

    /**
     * deptIdStr packs several specialties into a single String. No method here splits or parses
     * it, so the delimiter format is decided by whoever fills it and must be known by whoever
     * reads it.
     */
    public String getDeptIdStr() {
        return deptIdStr;
    }

    public void setDeptIdStr(String deptIdStr) {
        this.deptIdStr = deptIdStr;
    }

    /**
     * This is the same boxed Integer as DoctorListRes.isExpert: it is null until set, and unboxing
     * that null throws NullPointerException.
     */
    public Integer getIsExpert() {
        return isExpert;
    }

    public void setIsExpert(Integer isExpert) {
        this.isExpert = isExpert;
    }

    public String getSpecialTelNo() {
        return specialTelNo;
    }

    public void setSpecialTelNo(String specialTelNo) {
        this.specialTelNo = specialTelNo;
    }

    public String getSchMessage() {
        return schMessage;
    }

    public void setSchMessage(String schMessage) {
        this.schMessage = schMessage;
    }

    /**
     * usStoreupFlag is a String in both doctor beans, so a value copied across keeps its exact
     * text.
     */
    public String getUsStoreupFlag() {
        return usStoreupFlag;
    }

    public void setUsStoreupFlag(String usStoreupFlag) {
        this.usStoreupFlag = usStoreupFlag;
    }

    public String getEduLevel() {
        return eduLevel;
    }

    public void setEduLevel(String eduLevel) {
        this.eduLevel = eduLevel;
    }

    public String getMediLevel() {
        return mediLevel;
    }

    public void setMediLevel(String mediLevel) {
        this.mediLevel = mediLevel;
    }

    /**
     * resume is free text. The getter returns exactly what the setter stored, with no trimming or
     * length limit.
     */
    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }
}
