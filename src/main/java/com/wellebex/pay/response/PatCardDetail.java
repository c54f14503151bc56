/*
 * Holds one patient card's details, including the holder's identity and contact fields, as a
 * mutable bean with getters and setters and no validation. Every field is a wrapper type or a
 * String, so anything unset reads as null rather than zero. Callers that unbox balance, state or
 * patCardType must check for null first.
 */
package com.wellebex.pay.response;

public class PatCardDetail {

    /**
     * 卡号
     */
    private String patCardNo;

    /**
     * 余额
     */
    private Double balance;

    /**
     * 建档医院
     */
    private String createHosName;

    /**
     * 建档时间
     */
    private String createCardTime;

    /**
     * 就诊卡名称
     */
    private String patCardName;

    /**
     * 就诊卡状态
     */
    private Integer state;

    /**
     * 病人id
     */
    private Long puicId;

    /**
     * Stored and returned exactly as given, with no format checks.
     */
    private String registryNo;

    private String idCardType; //证件类型

    private String idCardNo; //证件号

    private String phoneNo; //手机号码

    private String patName; //病人姓名

    /**
     * A separate Integer from state; this class keeps no mapping of its codes.
     */
    private Integer patCardType;

    /**
     * Returns the stored Double, or null when no balance was ever set.
     */
    public Double getBalance() {
        return balance;
    }

    /**
     * The creation time is kept as a raw String, so any date parsing is left to callers.
     */
    public String getCreateCardTime() {
        return createCardTime;
    }

    public String getCreateHosName() {
        return createHosName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public String getPatCardName() {
        return patCardName;
    }

    public String getPatCardNo() {
        return patCardNo;
    }

    public Integer getPatCardType() {
        return patCardType;
    }

    public String getPatName() {
        return patName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public Long getPuicId() {
        return puicId;
    }

    public String getRegistryNo() {
        return registryNo;
    }

    /**
     * Returns the Integer card status; null means it was never set, not a default status.
     */
    public Integer getState() {
        return state;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public void setCreateCardTime(String createCardTime) {
        this.createCardTime = createCardTime;
    }

    public void setCreateHosName(String createHosName) {
        this.createHosName = createHosName;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public void setPatCardName(String patCardName) {
        this.patCardName = patCardName;
    }

    public void setPatCardNo(String patCardNo) {
        this.patCardNo = patCardNo;
    }

    public void setPatCardType(Integer patCardType) {
        this.patCardType = patCardType;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPuicId(Long puicId) {
        this.puicId = puicId;
    }

    public void setRegistryNo(String registryNo) {
        this.registryNo = registryNo;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
