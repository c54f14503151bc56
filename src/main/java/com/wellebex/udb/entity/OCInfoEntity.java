/*
 * Bundles the Android app id and the organization id into a Parcelable so they can travel inside
 * an Intent or inside SecurityVerifyInfoEntity. The public no-argument constructor serves code
 * that fills the fields with setters, while CREATOR rebuilds instances from a Parcel.
 */
package com.wellebex.udb.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OCInfoEntity implements Parcelable{
    /**
     * 	手机APPID:ANDROID
     */
    private String androidAppid;
    /**
     * 机构ID
     */
    private String organizeId;

    public OCInfoEntity() {
    }

    // ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓ getter & setter ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
    public String getAndroidAppid() {
        return androidAppid;
    }

    public String getOrganizeId() {
        return organizeId;
    }

    public void setAndroidAppid(String androidAppid) {
        this.androidAppid = androidAppid;
    }

    public void setOrganizeId(String organizeId) {
        this.organizeId = organizeId;
    }
    // ↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑ getter & setter ↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the strings back in this same order, androidAppid then
        // organizeId; adding or reordering a field means changing both methods together.
        dest.writeString(this.androidAppid);
        dest.writeString(this.organizeId);
    }

    protected OCInfoEntity(Parcel in) {
        this.androidAppid = in.readString();
        this.organizeId = in.readString();
    }

    public static final Parcelable.Creator<OCInfoEntity> CREATOR = new Parcelable.Creator<OCInfoEntity>() {
        @Override
        public OCInfoEntity createFromParcel(Parcel source) {
            return new OCInfoEntity(source);
        }

        @Override
        public OCInfoEntity[] newArray(int size) {
            return new OCInfoEntity[size];
        }
    };
}
