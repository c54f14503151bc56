/*
 * Describes one doctor schedule slot (department, doctor, visit time, week and day type, shown
 * title, plan and visit sequence numbers, fee) and implements Android's Parcelable so it can be
 * flattened into a Parcel. writeToParcel and the Parcel constructor must handle fields in the same
 * order, because a Parcel is read back by position. CREATOR is the static factory Parcelable
 * requires for rebuilding single instances and arrays.
 */
package com.wellebex.systemset.netbiz.response;

import android.os.Parcel;
import android.os.Parcelable;

public class DoctorSchRes implements Parcelable {

    private String deptName;

    /**
     * 医生姓名
     */
    private String docName;

    /**
     * 就诊时间
     */
    private String accessSchTime;

    /**
     * 星期号
     */
    private String weekType;

    /**
     * 标记
     */
    private String dayType;

    /**
     * 出诊时间描述
     */
    private String titleShow;

    /**
     * 号源计划序号
     */
    private Integer resNo;

    /**
     * 号源序号
     */
    private Integer visitResNo;

    /**
     * 挂号费用
     */
    private Double cost;

    /**
     * Leaves every field null, for building an instance through the setters instead of from a
     * Parcel.
     */
    public DoctorSchRes() {
        super();
    }

    public String getAccessSchTime() {
        return accessSchTime;
    }

    /**
     * cost is a boxed Double, so it can be null, and unboxing a null throws NullPointerException.
     */
    public Double getCost() {
        return cost;
    }

    public String getDayType() {
        return dayType;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDocName() {
        return docName;
    }

    public Integer getResNo() {
        return resNo;
    }

    public String getTitleShow() {
        return titleShow;
    }

    public Integer getVisitResNo() {
        return visitResNo;
    }

    public String getWeekType() {
        return weekType;
    }

    public void setAccessSchTime(String accessSchTime) {
        this.accessSchTime = accessSchTime;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setResNo(Integer resNo) {
        this.resNo = resNo;
    }

    public void setTitleShow(String titleShow) {
        this.titleShow = titleShow;
    }

    public void setVisitResNo(Integer visitResNo) {
        this.visitResNo = visitResNo;
    }

    public void setWeekType(String weekType) {
        this.weekType = weekType;
    }

    @Override
    public int describeContents() {
        // Zero signals that the flattened form contains no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the six String fields in declaration order, and the Parcel constructor reads the
        // same six in the same order. A field added to the parcel has to be added at the same
        // position in both places.
        dest.writeString(this.deptName);
        dest.writeString(this.docName);
        dest.writeString(this.accessSchTime);
        dest.writeString(this.weekType);
        dest.writeString(this.dayType);
        dest.writeString(this.titleShow);
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them. Swapping two reads would
     * put, for example, the doctor name into deptName without any error, and fields not read here
     * stay null.
     */
    public DoctorSchRes(Parcel parcel) {
        deptName = parcel.readString();
        docName = parcel.readString();
        accessSchTime = parcel.readString();
        weekType = parcel.readString();
        dayType = parcel.readString();
        titleShow = parcel.readString();
    }

    public static final Parcelable.Creator<DoctorSchRes> CREATOR = new Parcelable.Creator<DoctorSchRes>() {

        @Override
        public DoctorSchRes createFromParcel(Parcel source) {
            return new DoctorSchRes(source);
        }

        @Override
        public DoctorSchRes[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new DoctorSchRes[size];
        }
    };
}
