/*
 * Holds one appointment registration record as a Serializable bean made mostly of plain getters
 * and setters. Two getters derive display text: getRegText prefers regText and falls back to
 * regTxt, and getTakeIndexStr prefers takeIndexStr and falls back to the numeric takeIndex.
 * nowTime is stamped from the device clock when an instance is constructed; setNowTime or
 * deserialization replaces it, since deserialization restores the field from the stream.
 */
package com.wellebex.netbus.response.homepage.healthhelper;

import android.text.TextUtils;

import java.io.Serializable;

public class RegisterListRes implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized records loadable after compatible
     * edits; changing it makes those records fail with InvalidClassException.
     */
    private static final long serialVersionUID = -2114199789721439896L;
    /** 患者ID*/
    private long  patId;
    /** 患者姓名*/
    private String  patName;
    /** 患者就诊卡Id*/
    private Long  pcId;
    /** 算号器预约类型*/
    private Integer  regType;
    /** 预约科室ID*/
    private long  deptId;
    /** 预约科室名称*/
    private String  deptName;
    /** 预约医院ID*/
    private long hosId;
    /** 预约医院名称*/
    private String  hosName;
    /** 预约院区ID*/
    private long  hosDistId;
    /**预约时间文字*/
    private String expectDate;
    private String dayType;
    /** 预约时间段*/
    private String regTxt;
    /**
     * Alternative text to regTxt; getRegText returns this when it is non-empty and otherwise
     * returns regTxt.
     */
    private String regText;
    private String payAbleStartTime;
    /**
     * Boxed, so it may be null, and callers that unbox it must check for null first.
     */
    private Long payCountDown;
    /** 挂号费（就诊卡余额支付金额）*/
    private Double cost;
    /** 院区地址*/
    private String  expectAddr;
    /**
     * 预约记录ID
     */
    private long regId;
    /** 诊断费（线上支付金额）*/
    private Double actualPayAmount;
    /** 算号器预约状态*/
    private Integer  regStatus;
    /** 算号器预约的关联医生*/
    private long  docId;
    /** 算号器预约医生姓名*/
    private String  docName;
    /** 订单过期标示*/
    private Integer expiredStatus;
    private Integer payStatus;
    /** 挂号详情URL*/
    private String  detailUrl;
    /** 患者是否已评论*/
    private String havaComment;
    private String  expectStime;
    private String  expectEtime;
    /**
     * Text form of the take index; when it is null or empty, getTakeIndexStr falls back to
     * takeIndex.
     */
    private String takeIndexStr;
    private Integer takeIndex;

    /** 当前时间*/
    private long nowTime=System.currentTimeMillis();

    public Double getActualPayAmount() {
        return actualPayAmount;
    }

    /**
     * The Double amounts may be null, and unboxing them without a check throws
     * NullPointerException.
     */
    public Double getCost() {
        return cost;
    }

    public String getDayType() {
        return dayType;
    }

    public long getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public long getDocId() {
        return docId;
    }

    public String getDocName() {
        return docName;
    }

    public String getExpectAddr() {
        return expectAddr;
    }

    public String getExpectDate() {
        return expectDate;
    }

    public String getExpectEtime() {
        return expectEtime;
    }

    public String getExpectStime() {
        return expectStime;
    }

    public Integer getExpiredStatus() {
        return expiredStatus;
    }

    public String getHavaComment() {
        return havaComment;
    }

    public long getHosDistId() {
        return hosDistId;
    }

    public long getHosId() {
        return hosId;
    }

    public String getHosName() {
        return hosName;
    }

    /**
     * Milliseconds since the epoch, taken when this instance was created unless setNowTime or
     * deserialization replaced it.
     */
    public long getNowTime() {
        return nowTime;
    }

    public long getPatId() {
        return patId;
    }

    public String getPatName() {
        return patName;
    }

    public String getPayAbleStartTime() {
        return payAbleStartTime;
    }

    public Long getPayCountDown() {
        return payCountDown;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    /**
     * Boxed Long, unlike the primitive patId, so it can be null.
     */
    public Long getPcId() {
        return pcId;
    }

    public long getRegId() {
        return regId;
    }

    public Integer getRegStatus() {
        return regStatus;
    }

    /**
     * Example: regText "" with regTxt "08:00-09:00" returns "08:00-09:00", while regText "AM"
     * returns "AM"; when both are empty, whatever regTxt holds is returned, possibly null.
     */
    public String getRegText() {
        if (TextUtils.isEmpty(regText)) {
            return regTxt;
        }
        return regText;
    }

    /**
     * Raw field, without the fallback that getRegText applies.
     */
    public String getRegTxt() {
        return regTxt;
    }

    public Integer getRegType() {
        return regType;
    }

    public Integer getTakeIndex() {
        return takeIndex;
    }

    /**
     * Example: takeIndexStr null with takeIndex 5 returns "5", while takeIndexStr "A5" returns
     * "A5" whatever takeIndex is. When both are absent it returns takeIndexStr itself, which may
     * be null or empty.
     */
    public String getTakeIndexStr() {
        if(TextUtils.isEmpty(takeIndexStr)){
            if(takeIndex!=null){
                return String.valueOf(takeIndex);
            }
        }
        return takeIndexStr;
    }

    public void setActualPayAmount(Double actualPayAmount) {
        this.actualPayAmount = actualPayAmount;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }

    public void setDeptId(long deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setDocId(long docId) {
        this.docId = docId;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setExpectAddr(String expectAddr) {
        this.expectAddr = expectAddr;
    }

    public void setExpectDate(String expectDate) {
        this.expectDate = expectDate;
    }

    public void setExpectEtime(String expectEtime) {
        this.expectEtime = expectEtime;
    }

    public void setExpectStime(String expectStime) {
        this.expectStime = expectStime;
    }

    public void setExpiredStatus(Integer expiredStatus) {
        this.expiredStatus = expiredStatus;
    }

    public void setHavaComment(String havaComment) {
        this.havaComment = havaComment;
    }

    public void setHosDistId(long hosDistId) {
        this.hosDistId = hosDistId;
    }

    public void setHosId(long hosId) {
        this.hosId = hosId;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    /**
     * Overrides the creation-time stamp set by the field initializer.
     */
    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public void setPatId(long patId) {
        this.patId = patId;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public void setPayAbleStartTime(String payAbleStartTime) {
        this.payAbleStartTime = payAbleStartTime;
    }

    public void setPayCountDown(Long payCountDown) {
        this.payCountDown = payCountDown;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    public void setPcId(Long pcId) {
        this.pcId = pcId;
    }

    public void setRegId(long regId) {
        this.regId = regId;
    }

    public void setRegStatus(Integer regStatus) {
        this.regStatus = regStatus;
    }

    public void setRegText(String regText) {
        this.regText = regText;
    }

    public void setRegTxt(String regTxt) {
        this.regTxt = regTxt;
    }

    public void setRegType(Integer regType) {
        this.regType = regType;
    }

    public void setTakeIndex(Integer takeIndex) {
        this.takeIndex = takeIndex;
    }

    public void setTakeIndexStr(String takeIndexStr) {
        this.takeIndexStr = takeIndexStr;
    }
}
