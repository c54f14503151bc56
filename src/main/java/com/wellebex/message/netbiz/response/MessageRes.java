/*
 * Plain bean for one pushed message, with a private field, a getter and a setter for each value.
 * No method reads or changes another field, so an instance holds exactly what its filler set. The
 * shared part (uuid, title, msg, topic, createTime, redirect, url) sits beside business and
 * patient fields, and each of those stays null until set.
 */
package com.wellebex.message.netbiz.response;

/**
 * A pushed message: its topic, text and the business fields each topic carries.
 */
public class MessageRes {
    /**
     * Kept as given. Nothing here checks its format or whether it is unique.
     */
    private String uuid;
    /**
     * usId and patId are boxed Long, so an unset id reads back as null rather than 0. Unboxing the
     * getter's result into a long throws on null.
     */
    private Long usId;
    private Long patId;
    /**
     * Stored and returned as given; nothing in this class interprets it.
     */
    private String ciden;
    private String title;
    private String msg;
    private String topic;
    /**
     * Kept as text, so any parsing into a date falls to the reader and an unparseable value passes
     * through unchanged.
     */
    private String createTime;
    private String redirect;
    /**
     * bizId, bizKey and bizType are three independent strings. None is derived from or checked
     * against another.
     */
    private String bizId;
    private String bizKey;
    private String bizType;
    private String patName;
    private String phoneNo;
    /**
     * Like the other string fields, set and returned unchanged with no format check, so an empty
     * string and null both survive.
     */
    private String idCardNo;
    private String accessPatId;
    private String accessRegId;
    /**
     * patId32 and patIdLong are strings separate from the Long patId. Setting any one of the three
     * leaves the other two as they were.
     */
    private String patId32;
    private String patIdLong;
    private String teamOrSingle;
    private String examNo;
    private String psvFlag;
    /**
     * The getter and setter keep the field's spelling, so a name-based mapper sees the key
     * applyDetatilUrl.
     */
    private String applyDetatilUrl;
    private String accUnpaidFeeId;
    private String docName;
    private String deptName;
    private String url;
    /**
     * A primitive int, so it reads 0 when never set, unlike the String and Long fields, which read
     * null.
     */
    private int ringType;
    /**
     * Held and returned as given; the name is kept as it stands.
     */
    private String notifuFrameContent;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Long getUsId() {
        return usId;
    }

    public void setUsId(Long usId) {
        this.usId = usId;
    }

    public Long getPatId() {
        return patId;
    }

    public void setPatId(Long patId) {
        this.patId = patId;
    }

    public String getCiden() {
        return ciden;
    }

    public void setCiden(String ciden) {
        this.ciden = ciden;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRedirect() {
        return redirect;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getBizKey() {
        return bizKey;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getPatName() {
        return patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getAccessPatId() {
        return accessPatId;
    }

    public void setAccessPatId(String accessPatId) {
        this.accessPatId = accessPatId;
    }

    public String getAccessRegId() {
        return accessRegId;
    }

    public void setAccessRegId(String accessRegId) {
        this.accessRegId = accessRegId;
    }

    public String getPatId32() {
        return patId32;
    }

    public void setPatId32(String patId32) {
        this.patId32 = patId32;
    }

    public String getPatIdLong() {
        return patIdLong;
    }

    public void setPatIdLong(String patIdLong) {
        this.patIdLong = patIdLong;
    }

    public String getTeamOrSingle() {
        return teamOrSingle;
    }

    public void setTeamOrSingle(String teamOrSingle) {
        this.teamOrSingle = teamOrSingle;
    }

    public String getExamNo() {
        return examNo;
    }

    public void setExamNo(String examNo) {
        this.examNo = examNo;
    }

    public String getPsvFlag() {
        return psvFlag;
    }

    public void setPsvFlag(String psvFlag) {
        this.psvFlag = psvFlag;
    }

    public String getApplyDetatilUrl() {
        return applyDetatilUrl;
    }

    public void setApplyDetatilUrl(String applyDetatilUrl) {
        this.applyDetatilUrl = applyDetatilUrl;
    }

    public String getAccUnpaidFeeId() {
        return accUnpaidFeeId;
    }

    public void setAccUnpaidFeeId(String accUnpaidFeeId) {
        this.accUnpaidFeeId = accUnpaidFeeId;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRingType() {
        return ringType;
    }

    /**
     * Any int is stored without a range check, negatives included.
     */
    public void setRingType(int ringType) {
        this.ringType = ringType;
    }

    public String getNotifuFrameContent() {
        return notifuFrameContent;
    }

    public void setNotifuFrameContent(String notifuFrameContent) {
        this.notifuFrameContent = notifuFrameContent;
    }
}
