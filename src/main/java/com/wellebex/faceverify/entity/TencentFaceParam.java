/*
 * Parcelable holder for eight string parameters, so they can travel in an Intent or Bundle.
 * writeToParcel writes the fields in a fixed order and the Parcel constructor reads them back in
 * that same order, with CREATOR linking the two. Adding a field means changing both in step, or
 * the values after it shift into the wrong fields.
 */
package com.wellebex.faceverify.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TencentFaceParam implements Parcelable {
    private String appId;
    private String sign;
    private String nonce;
    private String accessToken;
    private String licence;
    private String apiVersion;
    private String frOrderNo;
    private String userId;

    /**
     * Leaves every field null. Callers fill them through the setters.
     */
    public TencentFaceParam() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public String getAppId() {
        return appId;
    }

    public String getFrOrderNo() {
        return frOrderNo;
    }

    public String getLicence() {
        return licence;
    }

    public String getNonce() {
        return nonce;
    }

    public String getSign() {
        return sign;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setFrOrderNo(String frOrderNo) {
        this.frOrderNo = frOrderNo;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields survive the round trip as null. This order
        // must match the reads below.
        dest.writeString(this.appId);
        dest.writeString(this.sign);
        dest.writeString(this.nonce);
        dest.writeString(this.accessToken);
        dest.writeString(this.licence);
        dest.writeString(this.apiVersion);
        dest.writeString(this.frOrderNo);
        dest.writeString(this.userId);
    }

    /**
     * Used only by CREATOR. Each read follows the write order above, so swapping any two lines
     * would swap those values.
     */
    protected TencentFaceParam(Parcel in) {
        this.appId = in.readString();
        this.sign = in.readString();
        this.nonce = in.readString();
        this.accessToken = in.readString();
        this.licence = in.readString();
        this.apiVersion = in.readString();
        this.frOrderNo = in.readString();
        this.userId = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel the class, so it
     * must keep that name.
     */
    public static final Parcelable.Creator<TencentFaceParam> CREATOR = new Parcelable.Creator<TencentFaceParam>() {
        @Override
        public TencentFaceParam createFromParcel(Parcel source) {
            return new TencentFaceParam(source);
        }

        @Override
        public TencentFaceParam[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new TencentFaceParam[size];
        }
    };
}
