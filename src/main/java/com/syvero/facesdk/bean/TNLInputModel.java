/*
 * Holds the user's identity, contact, hospital and login data plus a signature and timestamp for
 * certificate requests. Fields are set one by one through setters. loginId and sign can be written
 * but not read through this class.
 */
package com.syvero.facesdk.bean;

import java.io.Serializable;

/**
 * The user's data sent, as JSON, with the certificate requests.
 */
public class TNLInputModel implements Serializable {
    /**
     * Kind of identity document.
     */
    private String idType;
    /**
     * Number of that document.
     */
    private String idNo;
    private String userName;
    private String userId;
    private String phoneNumber;
    private String hospitalCode;
    private String loginId;
    /**
     * Set by the caller.
     */
    private String sign;
    /**
     * Kept as a long.
     */
    private long timestamp;

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
