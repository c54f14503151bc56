/*
 * Holds the result of a balance query as a mutable bean. It is built empty, filled through its
 * setters, and read back through getters that return exactly what was last stored. Every field is
 * a reference type, so each reads as null until set, and no setter checks or converts its
 * argument. The deposit limits are kept twice, as a Double and as a String, and nothing links the
 * two. Implementing java.io.Serializable lets the whole object pass through standard Java
 * serialization.
 */
package com.wellebex.systemset.netbiz.response.recharge;

public class BalanceQueryRes implements java.io.Serializable {
    private String accessPatId;
    private String accessRecordId;
    private String admState;
    /**
     * The balance is held only as text; unlike the deposit limits, it has no numeric field beside
     * it.
     */
    private String balanceString;
    /**
     * depositMax and depositMaxString are set separately, so changing one leaves the other as it
     * was; a caller that reads both must set both.
     */
    private Double depositMax;
    private String depositMaxString;
    private Double depositMin;
    private String depositMinString;
    private String deptName;
    private String idCardNo;
    private String nowTime;
    private String patCardNo;
    /**
     * The card type is kept as an Integer code and, separately, as text in patCardTypeString.
     */
    private Integer patCardType;
    private String patCardTypeString;
    private String patName;

    public String getAccessPatId() {
        return this.accessPatId;
    }

    public String getAccessRecordId() {
        return this.accessRecordId;
    }

    public String getAdmState() {
        return this.admState;
    }

    public String getBalanceString() {
        return this.balanceString;
    }

    /**
     * May return null; unboxing that into a double throws NullPointerException.
     */
    public Double getDepositMax() {
        return this.depositMax;
    }

    public String getDepositMaxString() {
        return this.depositMaxString;
    }

    public Double getDepositMin() {
        return this.depositMin;
    }

    public String getDepositMinString() {
        return this.depositMinString;
    }

    public String getDeptName() {
        return this.deptName;
    }

    public String getIdCardNo() {
        return this.idCardNo;
    }

    public String getNowTime() {
        return this.nowTime;
    }

    public String getPatCardNo() {
        return this.patCardNo;
    }

    public Integer getPatCardType() {
        return this.patCardType;
    }

    public String getPatCardTypeString() {
        return this.patCardTypeString;
    }

    public String getPatName() {
        return this.patName;
    }

    public void setAccessPatId(String accessPatId) {
        this.accessPatId = accessPatId;
    }

    public void setAccessRecordId(String accessRecordId) {
        this.accessRecordId = accessRecordId;
    }

    public void setAdmState(String admState) {
        this.admState = admState;
    }

    public void setBalanceString(String balanceString) {
        this.balanceString = balanceString;
    }

    public void setDepositMax(Double depositMax) {
        this.depositMax = depositMax;
    }

    public void setDepositMaxString(String depositMaxString) {
        this.depositMaxString = depositMaxString;
    }

    public void setDepositMin(Double depositMin) {
        this.depositMin = depositMin;
    }

    public void setDepositMinString(String depositMinString) {
        this.depositMinString = depositMinString;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public void setPatCardNo(String patCardNo) {
        this.patCardNo = patCardNo;
    }

    public void setPatCardType(Integer patCardType) {
        this.patCardType = patCardType;
    }

    public void setPatCardTypeString(String patCardTypeString) {
        this.patCardTypeString = patCardTypeString;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }
}
