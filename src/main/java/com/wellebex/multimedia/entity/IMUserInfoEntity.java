/*
 * Bundles the data of one chat session participant: order, account, patient, doctor, hospital and
 * product codes, the chat type, a list of TeamMemberRes for @ members and a Boolean for showing
 * patient records. Callers build it through one of the field-subset constructors or setters and
 * pass it between Android components through Parcelable. writeToParcel and the Parcel constructor
 * share one fixed field order. Only some fields cross the Parcel: chatType, at and isShowPat are
 * not written, so they are null in a rebuilt copy.
 */
package com.wellebex.multimedia.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellebex.multimedia.enums.MultimediaChatTypeEnum;

import java.util.ArrayList;

public class IMUserInfoEntity implements Parcelable {

    /**多媒体ambu使用class类型*/
    private String classType;
    /**订单号*/
    private String orderId;
    /**云信账户*/
    private String account;
    /**用户昵称*/
    private String senderName;
    /**患者id*/
    private Long patId;
    /**患者id（转String类型）*/
    private String patIdStr;
    /**患者姓名*/
    private String patName;
    /**患者手机号*/
    private String patPhone;
    /**变动成员id*/
    private String dcbId;
    /**医生职称*/
    private String docDuty;
    /**医院名称*/
    private String hosName;
    /**医院id*/
    private Long hosId;
    /**呼叫者名称*/
    private String callerName;
    /**头像*/
    private String headPhoto;
    /**医生头像*/
    private String docPhoto;
    /**医生id*/
    private Long docId;
    /**医生姓名*/
    private String docName;
    /**角色 巡诊/坐诊 CONS/EXAM*/
    private String roleType;
    /**重大重症专科产品code*/
    private String prdCodes;
    /**单点中心处方集产品code*/
    private String dctPrdCode;
    /**聊天类型（点对点，群聊）*/
    private MultimediaChatTypeEnum chatType;

    /**@到成员分装体*/
    private ArrayList<TeamMemberRes> at;

    /**是否同意患者上传的病历*/
    private Boolean isShowPat;

    /**
     * Leaves every field null; getDocId and getPatId still return 0L for such an object.
     */
    public IMUserInfoEntity() {
    }

    public String getAccount() {
        return account;
    }

    /**
     * Neither at nor chatType is parceled, so on a copy rebuilt from a Parcel this getter and
     * getChatType return null.
     */
    public ArrayList<TeamMemberRes> getAt() {
        return at;
    }

    public String getCallerName() {
        return callerName;
    }

    public MultimediaChatTypeEnum getChatType() {
        return chatType;
    }

    public String getClassType() {
        return classType;
    }

    public String getDcbId() {
        return dcbId;
    }

    public String getDctPrdCode() {
        return dctPrdCode;
    }

    public String getDocDuty() {
        return docDuty;
    }

    /**
     * Turns a null docId into 0L, so callers never get null here, and a real id of 0 looks the
     * same as an unset one. hosId, by contrast, is returned as is and may be null.
     */
    public Long getDocId() {
        if (null == docId) {
            return 0L;
        }
        return docId;
    }

    public String getDocName() {
        return docName;
    }

    public String getDocPhoto() {
        return docPhoto;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public Long getHosId() {
        return hosId;
    }

    public String getHosName() {
        return hosName;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Follows the same null-to-0L rule as getDocId. An entity built by the doctor-side constructor
     * that takes no patId, or rebuilt from a Parcel with a 0 presence byte, reports patId 0.
     */
    public Long getPatId() {
        if (null != patId) {
            return patId;
        }
        return 0L;
    }

    public String getPatIdStr() {
        return patIdStr;
    }

    public String getPatName() {
        return patName;
    }

    public String getPatPhone() {
        return patPhone;
    }

    public String getPrdCodes() {
        return prdCodes;
    }

    public String getRoleType() {
        return roleType;
    }

    public String getSenderName() {
        return senderName;
    }

    /**
     * Returns the boxed value directly. It is null until setShowPat runs and after rebuilding from
     * a Parcel, so unboxing it with if (isShowPat()) would throw NullPointerException.
     */
    public Boolean isShowPat() {
        return isShowPat;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAt(ArrayList<TeamMemberRes> at) {
        this.at = at;
    }

    public void setCallerName(String callerName) {
        this.callerName = callerName;
    }

    public void setChatType(MultimediaChatTypeEnum chatType) {
        this.chatType = chatType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public void setDcbId(String dcbId) {
        this.dcbId = dcbId;
    }

    public void setDctPrdCode(String dctPrdCode) {
        this.dctPrdCode = dctPrdCode;
    }

    public void setDocDuty(String docDuty) {
        this.docDuty = docDuty;
    }

    public void setDocId(Long docId) {
        this.docId = docId;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setDocPhoto(String docPhoto) {
        this.docPhoto = docPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public void setHosId(Long hosId) {
        this.hosId = hosId;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPatId(Long patId) {
        this.patId = patId;
    }

    public void setPatIdStr(String patIdStr) {
        this.patIdStr = patIdStr;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public void setPatPhone(String patPhone) {
        this.patPhone = patPhone;
    }

    public void setPrdCodes(String prdCodes) {
        this.prdCodes = prdCodes;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    /**
     * Pairs with isShowPat(); passing null puts the flag back in its unset state.
     */
    public void setShowPat(Boolean showPat) {
        isShowPat = showPat;
    }

    /**
     * Patient-side constructor that sets the ten given fields. It leaves patIdStr, prdCodes, every
     * doctor and hospital field, callerName, headPhoto, roleType, at and isShowPat null.
     */
    public IMUserInfoEntity(String classType,
                            String orderId,
                            MultimediaChatTypeEnum chatType,
                            String account,
                            String senderName,
                            Long patId,
                            String patName,
                            String patPhone,
                            String dcbId,
                            String dctPrdCode) {
        this.classType = classType;
        this.orderId = orderId;
        this.chatType = chatType;
        this.account = account;
        this.senderName = senderName;
        this.patId = patId;
        this.patName = patName;
        this.patPhone = patPhone;
        this.dcbId = dcbId;
        this.dctPrdCode = dctPrdCode;
    }

    /**
     * Works like the ten-argument patient constructor plus patIdStr, which is passed in
     * separately. The constructor does not derive one from the other, so with patId 42, patIdStr
     * stays whatever string was passed.
     */
    public IMUserInfoEntity(String classType, String orderId, MultimediaChatTypeEnum chatType, String account, String senderName, Long patId, String patIdStr, String patName, String patPhone, String dcbId, String dctPrdCode) {
        this.classType = classType;
        this.orderId = orderId;
        this.chatType = chatType;
        this.account = account;
        this.senderName = senderName;
        this.patId = patId;
        this.patIdStr = patIdStr;
        this.patName = patName;
        this.patPhone = patPhone;
        this.dcbId = dcbId;
        this.dctPrdCode = dctPrdCode;
    }

    /**
     * Extends the eleven-argument form with prdCodes, placed before dctPrdCode. Both are Strings,
     * so swapping them at a call site still compiles.
     */
    public IMUserInfoEntity(String classType, String orderId, MultimediaChatTypeEnum chatType, String account, String senderName, Long patId, String patIdStr, String patName, String patPhone, String dcbId, String prdCodes, String dctPrdCode) {
        this.classType = classType;
        this.orderId = orderId;
        this.chatType = chatType;
        this.account = account;
        this.senderName = senderName;
        this.patId = patId;
        this.patIdStr = patIdStr;
        this.patName = patName;
        this.patPhone = patPhone;
        this.dcbId = dcbId;
        this.prdCodes = prdCodes;
        this.dctPrdCode = dctPrdCode;
    }

    /**
     * Doctor-side constructor that sets docPhoto, docId and docName instead of patient fields, so
     * patId stays null and getPatId reports 0L.
     */
    public IMUserInfoEntity(String classType,
                            String orderId,
                            MultimediaChatTypeEnum chatType,
                            String account,
                            String senderName,
                            String docPhoto,
                            Long docId,
                            String docName,
                            String dctPrdCode) {
        this.classType = classType;
        this.orderId = orderId;
        this.chatType = chatType;
        this.account = account;
        this.senderName = senderName;
        this.docPhoto = docPhoto;
        this.docId = docId;
        this.docName = docName;
        this.dctPrdCode = dctPrdCode;
    }

    /**
     * Carries both doctor fields and patId, plus roleType. roleType is the third argument here,
     * before chatType, an order that differs from every other constructor.
     */
    public IMUserInfoEntity(String classType,
                            String orderId,
                            String roleType,
                            MultimediaChatTypeEnum chatType,
                            String account,
                            String senderName,
                            String docPhoto,
                            Long docId,
                            String docName,
                            Long patId,
                            String prdCodes,
                            String dctPrdCode) {
        this.classType = classType;
        this.orderId = orderId;
        this.roleType = roleType;
        this.chatType = chatType;
        this.account = account;
        this.senderName = senderName;
        this.docPhoto = docPhoto;
        this.docId = docId;
        this.docName = docName;
        this.patId = patId;
        this.prdCodes = prdCodes;
        this.dctPrdCode = dctPrdCode;
    }



    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes Strings and nullable Longs in one fixed order that the Parcel constructor reads back;
     * chatType, at and isShowPat are not written. A new field has to be added at the same position
     * on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.classType);
        dest.writeString(this.orderId);
        dest.writeString(this.account);
        dest.writeString(this.senderName);
        // A Parcel has no null marker for a long, so each nullable Long is preceded by a presence
        // byte. For example, patId null writes just 0, while patId 42 writes 1 then 42.
        if (this.patId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.patId);
        }
        dest.writeString(this.patIdStr);
        dest.writeString(this.patName);
        dest.writeString(this.patPhone);
        dest.writeString(this.dcbId);
        dest.writeString(this.docDuty);
        dest.writeString(this.hosName);
        if (this.hosId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.hosId);
        }
        dest.writeString(this.callerName);
        dest.writeString(this.headPhoto);
        dest.writeString(this.docPhoto);
        if (this.docId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.docId);
        }
        dest.writeString(this.docName);
        dest.writeString(this.roleType);
        dest.writeString(this.prdCodes);
        dest.writeString(this.dctPrdCode);
    }

    /**
     * Mirrors writeToParcel step by step. Each readString or readLong takes the next value, so one
     * missed or extra read shifts every later field.
     */
    protected IMUserInfoEntity(Parcel in) {
        this.classType = in.readString();
        this.orderId = in.readString();
        this.account = in.readString();
        this.senderName = in.readString();
        // A presence byte of 0 restores null; any other byte means the long that follows is read.
        if (in.readByte() == 0) {
            this.patId = null;
        } else {
            this.patId = in.readLong();
        }
        this.patIdStr = in.readString();
        this.patName = in.readString();
        this.patPhone = in.readString();
        this.dcbId = in.readString();
        this.docDuty = in.readString();
        this.hosName = in.readString();
        if (in.readByte() == 0) {
            this.hosId = null;
        } else {
            this.hosId = in.readLong();
        }
        this.callerName = in.readString();
        this.headPhoto = in.readString();
        this.docPhoto = in.readString();
        if (in.readByte() == 0) {
            this.docId = null;
        } else {
            this.docId = in.readLong();
        }
        this.docName = in.readString();
        this.roleType = in.readString();
        this.prdCodes = in.readString();
        this.dctPrdCode = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor; newArray
     * returns an array of nulls.
     */
    public static final Parcelable.Creator<IMUserInfoEntity> CREATOR = new Parcelable.Creator<IMUserInfoEntity>() {
        @Override
        public IMUserInfoEntity createFromParcel(Parcel source) {
            return new IMUserInfoEntity(source);
        }

        @Override
        public IMUserInfoEntity[] newArray(int size) {
            return new IMUserInfoEntity[size];
        }
    };
}
