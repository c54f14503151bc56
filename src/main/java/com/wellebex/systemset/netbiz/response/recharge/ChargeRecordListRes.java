/*
 * Describes one entry of a charge record list as a mutable bean whose setters store their argument
 * unchanged and whose getters return it. All fields are reference types and start as null. Several
 * values come in pairs of a raw field and a display text, such as orderStatus with orderStatusText
 * and channel with channelText, and the class keeps no link between them. Unlike BalanceQueryRes,
 * it does not implement Serializable.
 */
package com.wellebex.systemset.netbiz.response.recharge;

public class ChargeRecordListRes {
    private String accessChargeId;
    private String accessPatId;
    /**
     * channel is a String here, while MealPayDetailRes holds its channel as an Integer.
     */
    private String channel;
    private String channelText;
    /**
     * The fee is held only as text, with no numeric field to compute with.
     */
    private String chargeFeeString;
    /**
     * chargeId is a String here, while MealReadyPayRes carries a Long chargeId.
     */
    private String chargeId;
    private String chargeTime;
    /**
     * An Integer code, so an unset status reads as null; unboxing it to int throws
     * NullPointerException.
     */
    private Integer orderStatus;
    private String orderStatusText;
    private String patCardNo;
    private Integer patCardType;
    private String patCardTypeString;

    public String getAccessChargeId() {
        return this.accessChargeId;
    }

    public String getAccessPatId() {
        return this.accessPatId;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getChannelText() {
        return this.channelText;
    }

    public String getChargeFeeString() {
        return this.chargeFeeString;
    }

    public String getChargeId() {
        return this.chargeId;
    }

    public String getChargeTime() {
        return this.chargeTime;
    }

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

    public void setAccessChargeId(String accessChargeId) {
        this.accessChargeId = accessChargeId;
    }

    public void setAccessPatId(String accessPatId) {
        this.accessPatId = accessPatId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelText(String channelText) {
        this.channelText = channelText;
    }

    public void setChargeFeeString(String chargeFeeString) {
        this.chargeFeeString = chargeFeeString;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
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
}
