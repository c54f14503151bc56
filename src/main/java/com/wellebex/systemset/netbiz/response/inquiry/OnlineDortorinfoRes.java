/*
 * Describes a doctor's profile: ids, name and type, hospital and level, department, resume,
 * good-at labels, photo, order count and the usStoreupFlag marker. It serves as the doc part of
 * OnlineDortorlistRes. Each value is a boxed number or a String that stays null until set.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

public class OnlineDortorinfoRes {
    //医生ID
    private Long docId;

    //医生姓名
    private String docName;

    //医生类型
    private Integer docType;

    //擅长领域
    private String goodAtLabels;

    //医生头像地址
    private String headPhoto;

    //医院ID
    private Long hosId;

    //医院名称
    private String hosName;

    //医院等级
    private String mediLevelName;

    //在线问诊-咨询服务订单数
    private Integer oltCount;

    //医生简介
    private String resume;

    //科室名称
    private String sectName;

    //是否收藏
    private String usStoreupFlag;

    public Long getDocId() {
        return docId;
    }

    public String getDocName() {
        return docName;
    }

    /**
     * docType is an Integer code passed through unchanged; this class does no mapping to a label.
     */
    public Integer getDocType() {
        return docType;
    }

    public String getGoodAtLabels() {
        return goodAtLabels;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public Long getHosId() {
        return hosId;
    }

    public String getHosName() {
        return hosName;
    }

    public String getMediLevelName() {
        return mediLevelName;
    }

    public Integer getOltCount() {
        return oltCount;
    }

    /**
     * resume and goodAtLabels are free-text Strings with no length or content checks here.
     */
    public String getResume() {
        return resume;
    }

    public String getSectName() {
        return sectName;
    }

    /**
     * The flag is a String, not a Boolean, so checks against it compare strings; null means it was
     * never set.
     */
    public String getUsStoreupFlag() {
        return usStoreupFlag;
    }

    public void setDocId(Long docId) {
        this.docId = docId;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setDocType(Integer docType) {
        this.docType = docType;
    }

    public void setGoodAtLabels(String goodAtLabels) {
        this.goodAtLabels = goodAtLabels;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public void setHosId(Long hosId) {
        this.hosId = hosId;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public void setMediLevelName(String mediLevelName) {
        this.mediLevelName = mediLevelName;
    }

    public void setOltCount(Integer oltCount) {
        this.oltCount = oltCount;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public void setSectName(String sectName) {
        this.sectName = sectName;
    }

    public void setUsStoreupFlag(String usStoreupFlag) {
        this.usStoreupFlag = usStoreupFlag;
    }
}
