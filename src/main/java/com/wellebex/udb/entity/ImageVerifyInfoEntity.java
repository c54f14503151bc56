/*
 * Carries a single session code across Android process or component boundaries as a Parcelable.
 * writeToParcel and the Parcel constructor handle that one string.
 */
package com.wellebex.udb.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageVerifyInfoEntity implements Parcelable {

    private String sessionCode;

    public String getSessionCode() {
        return sessionCode;
    }

    public void setSessionCode(String sessionCode) {
        this.sessionCode = sessionCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sessionCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This is the only constructor, so code outside the package and its subclasses gets instances
     * through CREATOR.createFromParcel.
     */
    protected ImageVerifyInfoEntity(Parcel in) {
        this.sessionCode = in.readString();
    }

    public static final Parcelable.Creator<ImageVerifyInfoEntity> CREATOR = new Parcelable.Creator<ImageVerifyInfoEntity>() {
        @Override
        public ImageVerifyInfoEntity createFromParcel(Parcel source) {
            return new ImageVerifyInfoEntity(source);
        }

        @Override
        public ImageVerifyInfoEntity[] newArray(int size) {
            return new ImageVerifyInfoEntity[size];
        }
    };
}
