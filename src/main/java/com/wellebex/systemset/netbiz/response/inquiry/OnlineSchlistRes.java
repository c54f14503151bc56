/*
 * Holds one schedule entry as seventeen nullable fields with plain getters and setters, and moves
 * it across Android Parcel boundaries. writeToParcel puts the fields into a Parcel in one fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order,
 * so the two lists form a shared contract that must change together. The seven numeric fields are
 * unboxed on write, so they must all be set before the object is parcelled.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频问诊 可预约排班
 */
public class OnlineSchlistRes implements Parcelable{

    // 排班Id
    private Long schId;
    // 科室Id
    private Long deptId;
    // 排班日期
    private String schDate;
    // 卫生局科室Id
    private String accessDeptId;
    // 对应日期的星期
    private Integer dayType;
    // 科室名称
    private String deptName;
    // 父级科室名称
    private String parDeptName;
    // 挂号费
    private Double regFee;
    // 状态
    private Integer state;
    // 状态描述
    private String stateShown;
    // 医院号源类别
    private Integer numSrcType;
    // 开始时间
    private String startTime;
    // 结束时间
    private String endTime;
    // 剩余号源
    private Integer resNo;
    // 排班医生职称
    private String schLevel;
    // 排班时段
    private String weekType;
    // 排班医生姓名
    private String docName;

    public String getAccessDeptId() {
        return accessDeptId;
    }

    public Integer getDayType() {
        return dayType;
    }

    public Long getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDocName() {
        return docName;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getNumSrcType() {
        return numSrcType;
    }

    public String getParDeptName() {
        return parDeptName;
    }

    public Double getRegFee() {
        return regFee;
    }

    public Integer getResNo() {
        return resNo;
    }

    public String getSchDate() {
        return schDate;
    }

    public Long getSchId() {
        return schId;
    }

    public String getSchLevel() {
        return schLevel;
    }

    public String getStartTime() {
        return startTime;
    }

    public Integer getState() {
        return state;
    }

    public String getStateShown() {
        return stateShown;
    }

    public String getWeekType() {
        return weekType;
    }

    /**
     * Leaves every field null until the setters fill it, so an instance built this way can't go
     * through writeToParcel until all seven numeric fields have values.
     */
    public OnlineSchlistRes() {
    }

    public void setAccessDeptId(String accessDeptId) {
        this.accessDeptId = accessDeptId;
    }

    public void setDayType(Integer dayType) {
        this.dayType = dayType;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setNumSrcType(Integer numSrcType) {
        this.numSrcType = numSrcType;
    }

    public void setParDeptName(String parDeptName) {
        this.parDeptName = parDeptName;
    }

    public void setRegFee(Double regFee) {
        this.regFee = regFee;
    }

    public void setResNo(Integer resNo) {
        this.resNo = resNo;
    }

    public void setSchDate(String schDate) {
        this.schDate = schDate;
    }

    public void setSchId(Long schId) {
        this.schId = schId;
    }

    public void setSchLevel(String schLevel) {
        this.schLevel = schLevel;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setStateShown(String stateShown) {
        this.stateShown = stateShown;
    }

    public void setWeekType(String weekType) {
        this.weekType = weekType;
    }

    /**
     * 描述
     */
    @Override
    public int describeContents() {
        // Zero tells the platform that the flattened form holds no file descriptors or other
        // special objects.
        return 0;
    }

    /**
     * 封装
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Unboxing a null Long, Integer or Double here throws NullPointerException, so schId,
        // deptId, dayType, regFee, state, numSrcType and resNo must be non-null, while the String
        // fields may be null.
        dest.writeLong(schId);
        dest.writeLong(deptId);
        dest.writeString(schDate);
        dest.writeString(accessDeptId);
        dest.writeInt(dayType);
        dest.writeString(deptName);
        dest.writeString(parDeptName);
        dest.writeDouble(regFee);

        dest.writeInt(state);
        dest.writeString(stateShown);
        dest.writeInt(numSrcType);
        dest.writeString(startTime);

        // From here the write order departs from the field declarations, with schLevel going
        // before resNo; the Parcel constructor mirrors that, so keep both sides in step when
        // reordering.
        dest.writeString(endTime);
        dest.writeString(schLevel);
        dest.writeInt(resNo);
        dest.writeString(weekType);
        dest.writeString(docName);
    }

    /**
     * 静态成员
     */
    public static final Creator<OnlineSchlistRes> CREATOR = new Creator<OnlineSchlistRes>() {
        @Override
        public OnlineSchlistRes createFromParcel(Parcel orderLesson) {
            // Each incoming Parcel is handed to the Parcel constructor, which consumes the values
            // in write order.
            return new OnlineSchlistRes(orderLesson);
        }

        @Override
        public OnlineSchlistRes[] newArray(int size) {
            // Returns an array of the requested length with every slot null, for the caller to
            // fill.
            return new OnlineSchlistRes[size];
        }
    };

    /**
     * 反序列化实现，读取顺序与 writeToParcel 写入顺序一致
     */
    public OnlineSchlistRes(Parcel parcel){

        // Reads must match writeToParcel one for one, and a skipped or swapped read shifts every
        // later value: if the deptId read were dropped, schDate would be read from deptId's bytes
        // and every field after it would be misaligned.
        this.schId = parcel.readLong();
        this.deptId = parcel.readLong();
        this.schDate = parcel.readString();
        this.accessDeptId = parcel.readString();
        // readInt autoboxes, so after unparcelling, dayType, state, numSrcType and resNo are never
        // null even though the setters accept null; the Long and Double fields behave the same
        // way.
        this.dayType = parcel.readInt();
        this.deptName = parcel.readString();
        this.parDeptName = parcel.readString();
        this.regFee = parcel.readDouble();
        this.state = parcel.readInt();
        this.stateShown = parcel.readString();
        this.numSrcType = parcel.readInt();
        this.startTime = parcel.readString();
        this.endTime = parcel.readString();
        this.schLevel =parcel.readString();
        this.resNo = parcel.readInt();
        this.weekType = parcel.readString();
        this.docName = parcel.readString();
    }
}
