/*
 * Serializable model carrying card, user, hospital, device, timing and sign fields. Each field has
 * a plain getter and setter that perform no validation.
 */
package com.syvero.facesdk.bean;

import java.io.Serializable;

public class TNLDQRCodeInputModel implements Serializable {

    private String cardNo;

    private String cardType;

    private String userName;

    /**
     * Held as a long, so any leading zeros in a code are not kept.
     */
    private long hospitalCode;

    private String deviceId;

    /**
     * timestamp and effectiveTime are raw longs with no unit fixed by this class, and both default
     * to 0 until set.
     */
    private long timestamp;

    private long effectiveTime;

    private String sign;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(long hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
