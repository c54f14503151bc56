/*
 * Carries one doctor row for a listing: score and price, doctor ids and name, photo, hospital and
 * level, department, title, order count and several status codes. Every field is a boxed number or
 * a String that stays null until its setter is called, and every getter returns the stored value
 * as is.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

/**
 * @ClassName: OnlineDoctorlistRes
 */
public class OnlineDoctorlistRes {
    //平均分
    private Double avgScore;

    //问诊价格
    private Double consPrice;

    //医院接入标识
    private String dcbStatus;

    //医生ID
    private Long docId;

    //医生32位标识
    private String docId32;

    //医生姓名
    private String docName;

    //擅长
    private String goodAt;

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

    //咨询服务是否开通
    private Integer oltDurationStatus;

    //科室ID
    private Long sectId;

    //科室名称
    private String sectName;

    //医生状态
    private Integer showState;

    //医生头衔
    private String titleShown;

    //是否允许开处方
    private Integer treatStatus;

    /**
     * avgScore and consPrice are Doubles, and binary floating point cannot hold most decimal
     * amounts exactly. No rounding is applied here, so any formatting for display happens where
     * the values are read.
     */
    public Double getAvgScore() {
        return avgScore;
    }

    public Double getConsPrice() {
        return consPrice;
    }

    /**
     * dcbStatus is a String, while oltDurationStatus, showState and treatStatus are Integers.
     * Comparisons must use the matching type: for example, equals against a String for this field.
     */
    public String getDcbStatus() {
        return dcbStatus;
    }

    public Long getDocId() {
        return docId;
    }

    /**
     * docId (Long) and docId32 (String) are separate identifiers with no link enforced here;
     * setting one leaves the other unchanged.
     */
    public String getDocId32() {
        return docId32;
    }

    public String getDocName() {
        return docName;
    }

    public String getGoodAt() {
        return goodAt;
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

    /**
     * The count is null when unset, so summing or comparing counts across rows needs a null check
     * before unboxing.
     */
    public Integer getOltCount() {
        return oltCount;
    }

    public Integer getOltDurationStatus() {
        return oltDurationStatus;
    }

    public Long getSectId() {
        return sectId;
    }

    public String getSectName() {
        return sectName;
    }

    /**
     * showState, oltDurationStatus and treatStatus are Integer codes returned exactly as stored;
     * their values are not checked in this class.
     */
    public Integer getShowState() {
        return showState;
    }

    public String getTitleShown() {
        return titleShown;
    }

    public Integer getTreatStatus() {
        return treatStatus;
    }

    public void setAvgScore(Double avgScore) {
        this.avgScore = avgScore;
    }

    public void setConsPrice(Double consPrice) {
        this.consPrice = consPrice;
    }

    public void setDcbStatus(String dcbStatus) {
        this.dcbStatus = dcbStatus;
    }

    public void setDocId(Long docId) {
        this.docId = docId;
    }

    public void setDocId32(String docId32) {
        this.docId32 = docId32;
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

    public void setOltDurationStatus(Integer oltDurationStatus) {
        this.oltDurationStatus = oltDurationStatus;
    }

    public void setSectId(Long sectId) {
        this.sectId = sectId;
    }

    public void setSectName(String sectName) {
        this.sectName = sectName;
    }

    public void setShowState(Integer showState) {
        this.showState = showState;
    }

    public void setTitleShown(String titleShown) {
        this.titleShown = titleShown;
    }

    public void setTreatStatus(Integer treatStatus) {
        this.treatStatus = treatStatus;
    }
}
