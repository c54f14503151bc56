/*
 * Holds four Strings read from an identity card: name, card number, address and folk. It
 * implements Android's Parcelable so that an instance can travel inside a Parcel between
 * components. writeToParcel and the protected Parcel constructor must handle the fields in the
 * same order, and CREATOR rebuilds each instance through that constructor.
 */
package com.wellebex.systemset.netbiz.response;

import android.os.Parcel;
import android.os.Parcelable;

public class UserOCRInfoRes implements Parcelable {
    private String name;
    private String idCardNo;
    private String addr;
    private String folk;

    /**
     * Android finds this public static CREATOR field by name when it unparcels the class; newArray
     * only allocates an array of nulls.
     */
    public static final Creator<UserOCRInfoRes> CREATOR = new Creator<UserOCRInfoRes>() {
        @Override
        public UserOCRInfoRes createFromParcel(Parcel in) {
            return new UserOCRInfoRes(in);
        }

        @Override
        public UserOCRInfoRes[] newArray(int size) {
            return new UserOCRInfoRes[size];
        }
    };

    public String getAddr() {
        return addr;
    }

    public String getFolk() {
        return folk;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getName() {
        return name;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setFolk(String folk) {
        this.folk = folk;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order name, idCardNo, addr, folk must match the read order in the Parcel
        // constructor; reordering only one side makes the values land in the wrong fields.
        dest.writeString(name);
        dest.writeString(idCardNo);
        dest.writeString(addr);
        dest.writeString(folk);
    }

    protected UserOCRInfoRes(Parcel in) {
        name = in.readString();
        idCardNo = in.readString();
        addr = in.readString();
        folk = in.readString();
    }

    /**
     * Leaves all four fields null for callers that fill them through the setters; writeString
     * accepts null values.
     */
    public UserOCRInfoRes() {
    }
}
