/*
 * Carries the data for one security verification step as a Parcelable. It holds the texts to
 * display, an optional time, the extra organization info as both a raw string and a parsed
 * OCInfoEntity, a base64 image, the button list, a function code, a phone and raw JSON.
 * writeToParcel and the Parcel constructor must use the same field order. getDisplaySubject picks
 * between the Chinese and English subjects using UdbUtils.
 */
package com.wellebex.udb.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellebex.udb.response.face.FaceButtonRes;
import com.wellebex.udb.util.UdbUtils;

import java.util.List;

public class SecurityVerifyInfoEntity implements Parcelable {
    private String name;
    private String title;
    private String subject;
    /**
     * An Integer, so it can be null; the parcel code keeps that null by writing a marker byte.
     */
    private Integer time;
    /**
     * 英文主题
     */
    private String subjectEN;

    private String ocExtraInfo;

    /**
     * Set apart from ocExtraInfo; nothing in this class parses the string into this object or
     * keeps the two in step.
     */
    private OCInfoEntity ocExtraInfoEntity;

    /**
     * 图片(base64)
     */
    private String imgBase64;
    private List<FaceButtonRes> buttons;

    private String functionCode;
    private String phone;
    private String jsonContent;

    public SecurityVerifyInfoEntity() {
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubjectEN() {
        return subjectEN;
    }

    public Integer getTime() {
        return time;
    }

    public String getOcExtraInfo() {
        return ocExtraInfo;
    }

    public String getImgBase64() {
        return imgBase64;
    }

    public OCInfoEntity getOcExtraInfoEntity() {
        return ocExtraInfoEntity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubjectEN(String subjectEN) {
        this.subjectEN = subjectEN;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public void setOcExtraInfo(String ocExtraInfo) {
        this.ocExtraInfo = ocExtraInfo;
    }

    public void setImgBase64(String imgBase64) {
        this.imgBase64 = imgBase64;
    }

    public void setOcExtraInfoEntity(OCInfoEntity ocExtraInfoEntity) {
        this.ocExtraInfoEntity = ocExtraInfoEntity;
    }

    public List<FaceButtonRes> getButtons() {
        return buttons;
    }

    public void setButtons(List<FaceButtonRes> buttons) {
        this.buttons = buttons;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }

    /**
     * 根据语言开关获取需要显示的主题，英文主题为空时使用默认主题
     */
    public String getDisplaySubject() {

        // Because of short-circuit evaluation, subjectEN is not checked when the language switch
        // is off. Example: switch on with an empty subjectEN returns subject, which may itself be
        // null.
        return UdbUtils.isLanSwitchOn() && (!UdbUtils.isEmptyObject(subjectEN)) ? subjectEN : this.subject;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeString(this.subject);
        dest.writeString(this.subjectEN);
        // A plain writeInt cannot encode null, so a 0 byte marks a missing time and a 1 byte means
        // an int follows; the reader checks this byte before reading.
        if (this.time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.time);
        }
        dest.writeString(this.ocExtraInfo);
        // Writes a null entity too, and the reader gets null back, so an absent OCInfoEntity
        // survives the round trip.
        dest.writeParcelable(this.ocExtraInfoEntity, flags);
        dest.writeString(this.imgBase64);
        // Writes a null list as a length of -1, which createTypedArrayList turns back into null.
        dest.writeTypedList(this.buttons);
        dest.writeString(this.functionCode);
        dest.writeString(this.phone);
        dest.writeString(this.jsonContent);
    }

    protected SecurityVerifyInfoEntity(Parcel in) {
        this.name = in.readString();
        this.title = in.readString();
        this.subject = in.readString();
        this.subjectEN = in.readString();
        if (in.readByte() == 0) {
            this.time = null;
        } else {
            this.time = in.readInt();
        }
        this.ocExtraInfo = in.readString();
        // Uses OCInfoEntity's class loader so the nested Parcelable can be found when it is
        // rebuilt.
        this.ocExtraInfoEntity = in.readParcelable(OCInfoEntity.class.getClassLoader());
        this.imgBase64 = in.readString();
        // Rebuilds each button with FaceButtonRes.CREATOR, so FaceButtonRes has to write itself in
        // a matching order.
        this.buttons = in.createTypedArrayList(FaceButtonRes.CREATOR);
        this.functionCode = in.readString();
        this.phone = in.readString();
        this.jsonContent = in.readString();
    }

    public static final Parcelable.Creator<SecurityVerifyInfoEntity> CREATOR = new Parcelable.Creator<SecurityVerifyInfoEntity>() {
        @Override
        public SecurityVerifyInfoEntity createFromParcel(Parcel source) {
            return new SecurityVerifyInfoEntity(source);
        }

        @Override
        public SecurityVerifyInfoEntity[] newArray(int size) {
            return new SecurityVerifyInfoEntity[size];
        }
    };
}
