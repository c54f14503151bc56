/*
 * Holds one diagnosis entry, made of an icdCode, an icdName and a selected flag. It implements
 * Android's Parcelable so it can be passed between components. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order: the code, then the name, then the
 * flag as one byte.
 */
package com.wellebex.multimedia.entity.im;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 病人指定诊断实体类
 *
 */
public class ConsOpinionDiagnosisRes implements Parcelable {

    public ConsOpinionDiagnosisRes() {
    }

    private String icdCode;
    private String icdName;

    /**
     * 是否已选
     */
    private boolean isAdded;

    public String getIcdCode() {
        return icdCode;
    }

    public String getIcdName() {
        return icdName;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public void setIcdCode(String icdCode) {
        this.icdCode = icdCode;
    }

    public void setIcdName(String icdName) {
        this.icdName = icdName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing special, such as a file descriptor, is written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.icdCode);
        dest.writeString(this.icdName);
        // The flag travels as a single byte, 1 for true and 0 for false. The reading constructor
        // treats any non-zero byte as true.
        dest.writeByte(this.isAdded ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them. Reordering either side
     * would put icdName into icdCode and misread the flag.
     */
    protected ConsOpinionDiagnosisRes(Parcel in) {
        this.icdCode = in.readString();
        this.icdName = in.readString();
        this.isAdded = in.readByte() != 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel and to allocate typed
     * arrays. It delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ConsOpinionDiagnosisRes> CREATOR = new Parcelable.Creator<ConsOpinionDiagnosisRes>() {
        @Override
        public ConsOpinionDiagnosisRes createFromParcel(Parcel source) {
            return new ConsOpinionDiagnosisRes(source);
        }

        @Override
        public ConsOpinionDiagnosisRes[] newArray(int size) {
            return new ConsOpinionDiagnosisRes[size];
        }
    };
}
