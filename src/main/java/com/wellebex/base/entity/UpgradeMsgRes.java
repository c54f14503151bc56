/*
 * Holds the fields of one upgrade record: an id, version strings, terminal and version types, an
 * isUp flag, a path, a type and a host name. It can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the same eleven fields in one fixed
 * order. The nullable Integer fields go through writeValue/readValue so that a null value survives
 * the trip. CREATOR is the hook Parcel uses to rebuild instances and arrays.
 */
package com.wellebex.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UpgradeMsgRes implements Parcelable {

    private long upId;
    private String curUpVersion;
    private Integer terminalType;
    private String osVersion;
    private String remark;
    private String rescCode;
    private Integer isUp;
    private String path;
    private String type;
    private String hosName;
    private Integer versionType;

    public UpgradeMsgRes() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field means changing both places, or later values land in the wrong fields.
     */
    protected UpgradeMsgRes(Parcel in) {
        upId = in.readLong();
        curUpVersion = in.readString();
        // readValue returns null when null was written, so terminalType, isUp and versionType keep
        // a missing value as null instead of turning it into 0.
        terminalType = (Integer) in.readValue(Integer.class.getClassLoader());
        osVersion = in.readString();
        remark = in.readString();
        rescCode = in.readString();
        isUp = (Integer) in.readValue(Integer.class.getClassLoader());
        path = in.readString();
        type = in.readString();
        hosName = in.readString();
        versionType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<UpgradeMsgRes> CREATOR = new Creator<UpgradeMsgRes>() {
        @Override
        public UpgradeMsgRes createFromParcel(Parcel in) {
            return new UpgradeMsgRes(in);
        }

        @Override
        public UpgradeMsgRes[] newArray(int size) {
            return new UpgradeMsgRes[size];
        }
    };

    public String getCurUpVersion() {
        return curUpVersion;
    }

    public String getHosName() {
        return hosName;
    }

    public Integer getIsUp() {
        return isUp;
    }

    /**
     * Null-safe view of isUp. A null isUp gives 0 and an isUp of 1 gives 1. Unboxing isUp directly
     * would throw NullPointerException when it is null.
     */
    public int getIsUpNum() {
        return isUp == null ? 0 : isUp;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPath() {
        return path;
    }

    public String getRemark() {
        return remark;
    }

    public String getRescCode() {
        return rescCode;
    }

    public Integer getTerminalType() {
        return terminalType;
    }

    public String getType() {
        return type;
    }

    public long getUpId() {
        return upId;
    }

    public Integer getVersionType() {
        return versionType;
    }

    public void setCurUpVersion(String curUpVersion) {
        this.curUpVersion = curUpVersion;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public void setIsUp(Integer isUp) {
        this.isUp = isUp;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRescCode(String rescCode) {
        this.rescCode = rescCode;
    }

    public void setTerminalType(Integer terminalType) {
        this.terminalType = terminalType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpId(long upId) {
        this.upId = upId;
    }

    public void setVersionType(Integer versionType) {
        this.versionType = versionType;
    }

    @Override
    public int describeContents() {
        // 0 declares that no special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(upId);
        dest.writeString(curUpVersion);
        // writeValue tags the value with its type, so a null Integer is stored as null. Unboxing
        // it for writeInt would throw instead.
        dest.writeValue(terminalType);
        dest.writeString(osVersion);
        dest.writeString(remark);
        dest.writeString(rescCode);
        dest.writeValue(isUp);
        dest.writeString(path);
        dest.writeString(type);
        dest.writeString(hosName);
        dest.writeValue(versionType);
    }

}
