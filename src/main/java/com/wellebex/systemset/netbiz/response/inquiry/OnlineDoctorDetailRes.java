/*
 * Describes one doctor: identity, photo, hospital and level, consultation department names, a
 * consultation count, good-at labels and a list of service entries in bizs. Each entry of bizs is
 * an OnlineDoctorSchRes holding a name, status and type. The list is stored and returned by
 * reference, and every other field is a boxed value or String that stays null until set.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

import java.util.List;

/**
 * @ClassName: OnlineDoctorDetailRes
 */
public class OnlineDoctorDetailRes {

    /**
     * A null list means no entries were set, which is not the same as an empty list, so check for
     * null before iterating.
     */
    private List<OnlineDoctorSchRes> bizs;

    //问诊数量
    private Integer consCount;

    //问诊科室名称
    private String consSectName;

    //问诊科室类型名称
    private String consSectTypeName;

    //医生id
    private Long docId;

    //医生姓名
    private String docName;

    //擅长
    private String goodAtLabels;

    //医生头像
    private String headPhoto;

    //医院id
    private Long hosId;

    //医院名称
    private String hosName;

    //医院等级
    private String mediLevelName;

    public List<OnlineDoctorSchRes> getBizs() {
        return bizs;
    }

    /**
     * The count may be null, so check it before unboxing it for arithmetic.
     */
    public Integer getConsCount() {
        return consCount;
    }

    public String getConsSectName() {
        return consSectName;
    }

    public String getConsSectTypeName() {
        return consSectTypeName;
    }

    public Long getDocId() {
        return docId;
    }

    public String getDocName() {
        return docName;
    }

    /**
     * The labels arrive as one String and are not split into separate labels here.
     */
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

    public void setBizs(List<OnlineDoctorSchRes> bizs) {
        this.bizs = bizs;
    }

    public void setConsCount(Integer consCount) {
        this.consCount = consCount;
    }

    public void setConsSectName(String consSectName) {
        this.consSectName = consSectName;
    }

    public void setConsSectTypeName(String consSectTypeName) {
        this.consSectTypeName = consSectTypeName;
    }

    public void setDocId(Long docId) {
        this.docId = docId;
    }

    public void setDocName(String docName) {
        this.docName = docName;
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
}
