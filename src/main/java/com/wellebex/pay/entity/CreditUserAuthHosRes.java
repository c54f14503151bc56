/*
 * Carries two authorization flags plus a patient id and name, and implements Parcelable so it can
 * travel in an Intent or Bundle. writeToParcel writes the fields in a fixed order and the Parcel
 * constructor reads them back in that same order; the platform calls CREATOR to rebuild objects.
 */
package com.wellebex.pay.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditUserAuthHosRes implements Parcelable {

    /**
     * userAuthFlag : false
     * cmAuthFlag : false
     * patId : 0
     * patName :
     */

    private boolean userAuthFlag;
    private boolean cmAuthFlag;
    private long patId;
    private String patName;

    public boolean isUserAuthFlag() {
        return userAuthFlag;
    }

    public boolean isCmAuthFlag() {
        return cmAuthFlag;
    }

    public long getPatId() {
        return patId;
    }

    public String getPatName() {
        return patName;
    }

    public void setUserAuthFlag(boolean userAuthFlag) {
        this.userAuthFlag = userAuthFlag;
    }

    public void setCmAuthFlag(boolean cmAuthFlag) {
        this.cmAuthFlag = cmAuthFlag;
    }

    public void setPatId(long patId) {
        this.patId = patId;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    /**
     * Needed besides the Parcel constructor so an empty object can be built and filled through the
     * setters.
     */
    public CreditUserAuthHosRes() {
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is userAuthFlag, cmAuthFlag, patId, patName; adding a field means writing and
        // reading it at the same position in both methods, or every later field is misread.
        dest.writeByte(this.userAuthFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cmAuthFlag ? (byte) 1 : (byte) 0);
        dest.writeLong(this.patId);
        dest.writeString(this.patName);
    }

    protected CreditUserAuthHosRes(Parcel in) {
        // Any nonzero byte reads as true, matching the 1 or 0 written above.
        this.userAuthFlag = in.readByte() != 0;
        this.cmAuthFlag = in.readByte() != 0;
        this.patId = in.readLong();
        this.patName = in.readString();
    }

    /**
     * The platform finds this field by the name CREATOR, so it must stay public, static and named
     * as is.
     */
    public static final Creator<CreditUserAuthHosRes> CREATOR = new Creator<CreditUserAuthHosRes>() {
        @Override
        public CreditUserAuthHosRes createFromParcel(Parcel source) {
            return new CreditUserAuthHosRes(source);
        }

        @Override
        public CreditUserAuthHosRes[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new CreditUserAuthHosRes[size];
        }
    };
}
