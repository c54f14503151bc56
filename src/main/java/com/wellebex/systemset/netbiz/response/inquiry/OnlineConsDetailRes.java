/*
 * Describes one online consultation: its id, type, status and price, the doctor and hospital, the
 * patient and their question, the uploaded pictures, and the time points of its course. Each field
 * stays null until its setter runs, and each getter returns the field unchanged except
 * getPayRemainTime, which maps an unset value to -1. The picture list is held by reference: the
 * setter does not copy it and the getter hands out the same list.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

import java.util.List;

/**
 * @ClassName: OnlineConsDetailRes
 */
public class OnlineConsDetailRes {
    //访问就诊人标识
    private String accessPatId;

    //实际支付金额
    private Double actuclPayAmount;

    //在线问诊-申请ID
    private Long consId;

    //咨询类型价格
    private Double consPrice;

    //科室名称
    private String consSectName;

    //问诊状态
    private String consStatus;

    //问诊状态名称
    private String consStatusName;

    //问诊类型
    private String consType;

    //问诊类型名称
    private String consTypeName;

    //创建时间
    private Long createTime;

    //医生首次回复时间
    private Long docFirstReplyTime;

    //医生索引ID
    private Long docId;

    //医生32位标识
    private String docId32;

    //医生姓名
    private String docName;

    //异常消息
    private String excMsg;

    //过期时间
    private Long expireTime;

    //完成时间
    private Long finishTime;

    //头像地址
    private String headPhoto;

    //医院ID
    private Long hosId;

    //医院名称
    private String hosName;

    //医院等级名称
    private String mediLevelName;

    //患者年龄信息
    private String patAgeStr;

    //患者ID
    private Long patId;

    //患者姓名
    private String patName;

    //患者手机号
    private String patPhoneNo;

    //患者性别
    private Integer patSex;

    //患者提问内容
    private String patWords;

    //支付剩余时间
    private Long payRemainTime;

    //支付状态
    private Integer payStatus;

    //剩余消息条数
    private Integer remainMsgCount;

    //问诊标题
    private String shownTitle;

    //开始时间
    private Long startTime;

    //终端类型
    private Integer terminalType;

    //上传图片路径
    private List<String> uploadPics;

    public String getAccessPatId() {
        return accessPatId;
    }

    /**
     * The amount actually paid is stored apart from consPrice, and nothing here derives one from
     * the other, so the two can differ.
     */
    public Double getActuclPayAmount() {
        return actuclPayAmount;
    }

    /**
     * The id is returned as a boxed Long, so compare two ids with equals. Using == compares
     * references, which only happens to match for the small cached range of -128 to 127.
     */
    public Long getConsId() {
        return consId;
    }

    public Double getConsPrice() {
        return consPrice;
    }

    public String getConsSectName() {
        return consSectName;
    }

    /**
     * consStatus and consStatusName are independent strings: setting one never updates the other,
     * so code that changes the status sets both if they are to match.
     */
    public String getConsStatus() {
        return consStatus;
    }

    public String getConsStatusName() {
        return consStatusName;
    }

    /**
     * consType and consTypeName are likewise set independently of each other.
     */
    public String getConsType() {
        return consType;
    }

    public String getConsTypeName() {
        return consTypeName;
    }

    /**
     * The time fields (createTime, docFirstReplyTime, startTime, finishTime, expireTime) are plain
     * Long values with no unit conversion here. Each reads back exactly what was set, or null.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public Long getDocFirstReplyTime() {
        return docFirstReplyTime;
    }

    /**
     * docId is a Long index and docId32 is a separate String identifier; neither is derived from
     * the other here.
     */
    public Long getDocId() {
        return docId;
    }

    public String getDocId32() {
        return docId32;
    }

    public String getDocName() {
        return docName;
    }

    public String getExcMsg() {
        return excMsg;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public Long getFinishTime() {
        return finishTime;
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

    public String getPatAgeStr() {
        return patAgeStr;
    }

    public Long getPatId() {
        return patId;
    }

    public String getPatName() {
        return patName;
    }

    public String getPatPhoneNo() {
        return patPhoneNo;
    }

    /**
     * The sex is an Integer code with no mapping to a label in this class; null means it was never
     * set.
     */
    public Integer getPatSex() {
        return patSex;
    }

    public String getPatWords() {
        return patWords;
    }

    //未设置时返回-1
    public Long getPayRemainTime() {
        // A null field becomes -1L, so this getter never returns null. For example, a field that
        // was never set reads -1, while after setPayRemainTime(300L) it reads 300. A stored -1
        // therefore looks the same as an unset value.
        return payRemainTime == null ? -1L : payRemainTime;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public Integer getRemainMsgCount() {
        return remainMsgCount;
    }

    public String getShownTitle() {
        return shownTitle;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Integer getTerminalType() {
        return terminalType;
    }

    /**
     * Returns the very list the setter stored, not a copy, so a change made through either
     * reference shows in both.
     */
    public List<String> getUploadPics() {
        return uploadPics;
    }

    public void setAccessPatId(String accessPatId) {
        this.accessPatId = accessPatId;
    }

    public void setActuclPayAmount(Double actuclPayAmount) {
        this.actuclPayAmount = actuclPayAmount;
    }

    public void setConsId(Long consId) {
        this.consId = consId;
    }

    public void setConsPrice(Double consPrice) {
        this.consPrice = consPrice;
    }

    public void setConsSectName(String consSectName) {
        this.consSectName = consSectName;
    }

    public void setConsStatus(String consStatus) {
        this.consStatus = consStatus;
    }

    public void setConsStatusName(String consStatusName) {
        this.consStatusName = consStatusName;
    }

    public void setConsType(String consType) {
        this.consType = consType;
    }

    public void setConsTypeName(String consTypeName) {
        this.consTypeName = consTypeName;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDocFirstReplyTime(Long docFirstReplyTime) {
        this.docFirstReplyTime = docFirstReplyTime;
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

    public void setExcMsg(String excMsg) {
        this.excMsg = excMsg;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public void setFinishTime(Long finishTime) {
        this.finishTime = finishTime;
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

    public void setPatAgeStr(String patAgeStr) {
        this.patAgeStr = patAgeStr;
    }

    public void setPatId(Long patId) {
        this.patId = patId;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public void setPatPhoneNo(String patPhoneNo) {
        this.patPhoneNo = patPhoneNo;
    }

    public void setPatSex(Integer patSex) {
        this.patSex = patSex;
    }

    public void setPatWords(String patWords) {
        this.patWords = patWords;
    }

    /**
     * Passing null is allowed; getPayRemainTime then returns -1.
     */
    public void setPayRemainTime(Long payRemainTime) {
        this.payRemainTime = payRemainTime;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    public void setRemainMsgCount(Integer remainMsgCount) {
        this.remainMsgCount = remainMsgCount;
    }

    public void setShownTitle(String shownTitle) {
        this.shownTitle = shownTitle;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setTerminalType(Integer terminalType) {
        this.terminalType = terminalType;
    }

    /**
     * Stores the caller's list as is. An empty list and null stay distinct, since getUploadPics
     * returns whichever was given.
     */
    public void setUploadPics(List<String> uploadPics) {
        this.uploadPics = uploadPics;
    }
}
