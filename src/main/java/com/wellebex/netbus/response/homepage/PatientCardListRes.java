/*
 * Carries one patient card record as a bean that can move between components through either Java
 * serialization or Android parceling. Values go in through setters and come out through getters
 * without any conversion. writeToParcel and the Parcel constructor must handle the fields in the
 * same order, with matching write and read calls, because a parcel stores values by position and
 * keeps no field names. CREATOR rebuilds instances from a parcel through that constructor.
 */
package com.wellebex.netbus.response.homepage;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.Parcelable.Creator;

import java.io.Serializable;

public class PatientCardListRes implements Parcelable, Serializable {


    /**
     * The framework calls createFromParcel to restore an instance and newArray to allocate typed
     * arrays; newArray(3), for example, returns an array of three null slots.
     */
    public static final Creator<PatientCardListRes> CREATOR = new Creator<PatientCardListRes>() {
        @Override
        public PatientCardListRes createFromParcel(Parcel source) {
            return new PatientCardListRes(source);
        }

        @Override
        public PatientCardListRes[] newArray(int size) {
            return new PatientCardListRes[size];
        }
    };

    /**
     * Leaves the two longs and the int at zero and every object field null, ready to be filled
     * through setters.
     */
    public PatientCardListRes() {
    }

    /**
     * Primitive longs cannot hold null, so an unset id reads as 0.
     */
    private long pcId;
    private long patId;
    /**
     * The Integer fields can be null, which is why the parcel code writes them with writeValue
     * rather than writeInt.
     */
    private Integer patCardType;
    private String patCardNo;
    private String patCardName;
    private String accessPatId;
    private String verifyFlag;
    private String psvFlag;
    private Integer peStatus;
    private Integer reStatus;
    private Integer beStatus;
    private String defaultFlag;
    private String canDefaultFlag;
    private String phoneNo;
    private String psvTime;
    //条形码
    private String barcode;
    //二维码数据
    private String qrcode;
    //是否可以注销就诊卡
    private String isSupportCancel;
    //是否可以更新信息
    private String isSupportUpdate;
    //是否可以查询患者信息
    private String isSupportGetUseinfo;
    //卡二维码类型
    private String cardQrcodeType;
    /**
     * Primitive int, so it defaults to 0 and is parceled with writeInt.
     */
    private int patientOrCardtSatus;

    public String getAccessPatId() {
        return accessPatId;
    }

    public String getBarcode() {
        return barcode;
    }

    public Integer getBeStatus() {
        return beStatus;
    }

    public String getCanDefaultFlag() {
        return canDefaultFlag;
    }

    public String getCardQrcodeType() {
        return cardQrcodeType;
    }

    public String getDefaultFlag() {
        return defaultFlag;
    }

    public String getIsSupportCancel() {
        return isSupportCancel;
    }

    public String getIsSupportGetUseinfo() {
        return isSupportGetUseinfo;
    }

    public String getIsSupportUpdate() {
        return isSupportUpdate;
    }

    public String getPatCardName() {
        return patCardName;
    }

    public String getPatCardNo() {
        return patCardNo;
    }

    public Integer getPatCardType() {
        return patCardType;
    }

    public long getPatId() {
        return patId;
    }

    public int getPatientOrCardtSatus() {
        return patientOrCardtSatus;
    }

    public long getPcId() {
        return pcId;
    }

    public Integer getPeStatus() {
        return peStatus;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getPsvFlag() {
        return psvFlag;
    }

    public String getPsvTime() {
        return psvTime;
    }

    public String getQrcode() {
        return qrcode;
    }

    public Integer getReStatus() {
        return reStatus;
    }

    public String getVerifyFlag() {
        return verifyFlag;
    }

    public void setAccessPatId(String accessPatId) {
        this.accessPatId = accessPatId;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBeStatus(Integer beStatus) {
        this.beStatus = beStatus;
    }

    public void setCanDefaultFlag(String canDefaultFlag) {
        this.canDefaultFlag = canDefaultFlag;
    }

    public void setCardQrcodeType(String cardQrcodeType) {
        this.cardQrcodeType = cardQrcodeType;
    }

    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setIsSupportCancel(String isSupportCancel) {
        this.isSupportCancel = isSupportCancel;
    }

    public void setIsSupportGetUseinfo(String isSupportGetUseinfo) {
        this.isSupportGetUseinfo = isSupportGetUseinfo;
    }

    public void setIsSupportUpdate(String isSupportUpdate) {
        this.isSupportUpdate = isSupportUpdate;
    }

    public void setPatCardName(String patCardName) {
        this.patCardName = patCardName;
    }

    public void setPatCardNo(String patCardNo) {
        this.patCardNo = patCardNo;
    }

    public void setPatCardType(Integer patCardType) {
        this.patCardType = patCardType;
    }

    public void setPatId(long patId) {
        this.patId = patId;
    }

    public void setPatientOrCardtSatus(int patientOrCardtSatus) {
        this.patientOrCardtSatus = patientOrCardtSatus;
    }

    public void setPcId(long pcId) {
        this.pcId = pcId;
    }

    public void setPeStatus(Integer peStatus) {
        this.peStatus = peStatus;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPsvFlag(String psvFlag) {
        this.psvFlag = psvFlag;
    }

    public void setPsvTime(String psvTime) {
        this.psvTime = psvTime;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setReStatus(Integer reStatus) {
        this.reStatus = reStatus;
    }

    public void setVerifyFlag(String verifyFlag) {
        this.verifyFlag = verifyFlag;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor. Adding, removing or
        // moving a field on one side only shifts every later value; swapping patCardNo and
        // patCardName here, for example, would read each into the other.
        dest.writeLong(this.pcId);
        dest.writeLong(this.patId);
        // writeValue stores a type tag before the number so a null Integer survives the round
        // trip, whereas writeInt would unbox and throw on null.
        dest.writeValue(this.patCardType);
        // writeString accepts null and the matching readString returns null, so String fields need
        // no tag.
        dest.writeString(this.patCardNo);
        dest.writeString(this.patCardName);
        dest.writeString(this.accessPatId);
        dest.writeString(this.verifyFlag);
        dest.writeString(this.psvFlag);
        dest.writeValue(this.peStatus);
        dest.writeValue(this.reStatus);
        dest.writeValue(this.beStatus);
        dest.writeString(this.defaultFlag);
        dest.writeString(this.canDefaultFlag);
        dest.writeString(this.phoneNo);
        dest.writeString(this.psvTime);
        dest.writeString(this.barcode);
        dest.writeString(this.qrcode);
        dest.writeString(this.isSupportCancel);
        dest.writeString(this.isSupportUpdate);
        dest.writeString(this.isSupportGetUseinfo);
        dest.writeString(this.cardQrcodeType);
        // Written last; a new field added after it needs a matching read after the final readInt
        // in the constructor.
        dest.writeInt(this.patientOrCardtSatus);
    }

    /**
     * Restores fields in exactly the order writeToParcel emitted them; being protected, it is
     * reached from other packages only through CREATOR.
     */
    protected PatientCardListRes(Parcel in) {
        this.pcId = in.readLong();
        this.patId = in.readLong();
        // readValue returns an Object that may be null, so it is cast to Integer rather than
        // unboxed, and the class loader is used to resolve the tagged value.
        this.patCardType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.patCardNo = in.readString();
        this.patCardName = in.readString();
        this.accessPatId = in.readString();
        this.verifyFlag = in.readString();
        this.psvFlag = in.readString();
        this.peStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.reStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.beStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.defaultFlag = in.readString();
        this.canDefaultFlag = in.readString();
        this.phoneNo = in.readString();
        this.psvTime = in.readString();
        this.barcode = in.readString();
        this.qrcode = in.readString();
        this.isSupportCancel = in.readString();
        this.isSupportUpdate = in.readString();
        this.isSupportGetUseinfo = in.readString();
        this.cardQrcodeType = in.readString();
        this.patientOrCardtSatus = in.readInt();
    }
}
