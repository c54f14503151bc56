/*
 * Describes one drug usage entry as code, name, pinyin, Wb and Latin strings plus a list of
 * body-site entries and an Integer enableSide. It is Parcelable so it can pass between Android
 * components. writeToParcel and the Parcel constructor must stay in step, because the Parcel holds
 * only values in write order with no field names.
 */
package com.wellebex.multimedia.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DrugUsageVo implements Parcelable{

    /** 用法编码 */
    private String drugUsageCode;
    /** 用法名称 */
    private String drugUsageName;
    /** 用法拼音 */
    private String drugUsagePinyin;
    /** 用法五笔 */
    private String drugUsageWb;
    /** 用药部位 */
    private List<String> useSideDicts;
    /** 拉丁名称 */
    private String drugUsageLatin;

    /**
     * Integer, so it may be null; it is not written to the Parcel.
     */
    private Integer enableSide;

    public DrugUsageVo(){}

    public String getDrugUsageCode() {
        return drugUsageCode;
    }

    public String getDrugUsageLatin() {
        return drugUsageLatin;
    }

    public String getDrugUsageName() {
        return drugUsageName;
    }

    public String getDrugUsagePinyin() {
        return drugUsagePinyin;
    }

    public String getDrugUsageWb() {
        return drugUsageWb;
    }

    public Integer getEnableSide() {
        return enableSide;
    }

    public List<String> getUseSideDicts() {
        return useSideDicts;
    }

    public void setDrugUsageCode(String drugUsageCode) {
        this.drugUsageCode = drugUsageCode;
    }

    public void setDrugUsageLatin(String drugUsageLatin) {
        this.drugUsageLatin = drugUsageLatin;
    }

    public void setDrugUsageName(String drugUsageName) {
        this.drugUsageName = drugUsageName;
    }

    public void setDrugUsagePinyin(String drugUsagePinyin) {
        this.drugUsagePinyin = drugUsagePinyin;
    }

    public void setDrugUsageWb(String drugUsageWb) {
        this.drugUsageWb = drugUsageWb;
    }

    public void setEnableSide(Integer enableSide) {
        this.enableSide = enableSide;
    }

    public void setUseSideDicts(List<String> useSideDicts) {
        this.useSideDicts = useSideDicts;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the five String fields, in the order code, name, pinyin, Wb, Latin. useSideDicts
     * and enableSide are not written, so a copy rebuilt from the Parcel has them null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.drugUsageCode);
        dest.writeString(this.drugUsageName);
        dest.writeString(this.drugUsagePinyin);
        dest.writeString(this.drugUsageWb);
        dest.writeString(this.drugUsageLatin);
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them. If either side were
     * reordered, for example, the name would land in drugUsageCode.
     */
    protected DrugUsageVo(Parcel in) {
        this.drugUsageCode = in.readString();
        this.drugUsageName = in.readString();
        this.drugUsagePinyin = in.readString();
        this.drugUsageWb = in.readString();
        this.drugUsageLatin = in.readString();
    }

    /**
     * Used by Android to rebuild instances and arrays from a Parcel; newArray returns an array of
     * nulls of the given size.
     */
    public static final Creator<DrugUsageVo> CREATOR = new Creator<DrugUsageVo>() {
        @Override
        public DrugUsageVo createFromParcel(Parcel source) {
            return new DrugUsageVo(source);
        }

        @Override
        public DrugUsageVo[] newArray(int size) {
            return new DrugUsageVo[size];
        }
    };
}
