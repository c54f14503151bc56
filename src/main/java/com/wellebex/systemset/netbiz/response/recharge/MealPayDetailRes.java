/*
 * Holds the detail of one meal payment as a mutable bean, filled through setters that store each
 * argument as is and read back through matching getters. Every field is a reference type and
 * starts as null. Amounts are carried only as display strings, while channel, orderStatus and
 * patCardType are Integer codes paired with separate text fields that nothing keeps in step. Its
 * fields mostly match ChargeRecordListRes, adding balanceString and resultExplainText and dropping
 * chargeId.
 */
package com.wellebex.systemset.netbiz.response.recharge;

public class MealPayDetailRes {
    private String accessChargeId;
    private String accessPatId;
    /**
     * balanceString sits beside chargeFeeString, and both are text only, with no numeric
     * counterpart.
     */
    private String balanceString;
    /**
     * channel is an Integer here, not the String used in ChargeRecordListRes, so values copied
     * between the two need converting.
     */
    private Integer channel;
    private String channelText;
    private String chargeFeeString;
    private String chargeTime;
    private Integer orderStatus;
    private String orderStatusText;
    private String patCardNo;
    private Integer patCardType;
    private String patCardTypeString;
    /**
     * Free text that is stored and returned unchanged; the class gives it no format.
     */
    private String resultExplainText;

    public String getAccessChargeId() {
        return this.accessChargeId;
    }

    public String getAccessPatId() {
        return this.accessPatId;
    }

    public String getBalanceString() {
        return this.balanceString;
    }

    public Integer getChannel() {
        return this.channel;
    }

    public String getChannelText() {
        return this.channelText;
    }

    public String getChargeFeeString() {
        return this.chargeFeeString;
    }

    public String getChargeTime() {
        return this.chargeTime;
    }

    /**
     * Returns null when no status was set; check for null before unboxing or compare with equals.
     */
    public Integer getOrderStatus() {
        return this.orderStatus;
    }

    public String getOrderStatusText() {
        return this.orderStatusText;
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

    public String getResultExplainText() {
        return this.resultExplainText;
    }

    public void setAccessChargeId(String accessChargeId) {
        this.accessChargeId = accessChargeId;
    }

    public void setAccessPatId(String accessPatId) {
        this.accessPatId = accessPatId;
    }

    public void setBalanceString(String balanceString) {
        this.balanceString = balanceString;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setChannelText(String channelText) {
        this.channelText = channelText;
    }

    public void setChargeFeeString(String chargeFeeString) {
        this.chargeFeeString = chargeFeeString;
    }

    public void setChargeTime(String chargeTime) {
        this.chargeTime = chargeTime;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusText(String orderStatusText) {
        this.orderStatusText = orderStatusText;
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

    public void setResultExplainText(String resultExplainText) {
        this.resultExplainText = resultExplainText;
    }
}
