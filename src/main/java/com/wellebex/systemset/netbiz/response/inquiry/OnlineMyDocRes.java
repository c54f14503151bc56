/*
 * Describes one relation between a doctor and a patient. It holds the relation and user ids; the
 * doctor with hospital, level, department and photo; and the patient with name, phone, sex and
 * photo. It also keeps a first-consultation-free flag, a deletion marker for each side, and a
 * session state stored both as an Integer and as a String. Each field is stored and returned
 * unchanged, and none is derived from another inside this class.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

/**
 * @ClassName: OnlineMyDocRes
 */
public class OnlineMyDocRes {
    //科室名称
    private String deptName;

    //医生头像路径
    private String docHeadPhoto;

    //医生索引ID
    private Long docId;

    //医生名称
    private String docName;

    //首次咨询免费
    private Integer firstConsFreeFlag;

    //医院ID
    private Long hosId;

    //医院名称
    private String hosName;

    //是否已删除
    private String isDeleted;

    //医院等级
    private String mediLevelName;

    //患者头像
    private String patHeadPhoto;

    //就诊人索引
    private Long patId;

    //患者是否已删除
    private String patIsDeleted;

    //患者姓名
    private String patName;

    //手机号码
    private String patPhoneNo;

    //性别
    private Integer patSex;

    //关系ID
    private Long relationId;

    //科室/门诊名称
    private String sectName;

    //会话状态
    private Integer sessionSwitch;

    //会话状态
    private String sessionSwitchStr;

    //用户ID
    private Long usId;

    /**
     * deptName and sectName are separate String fields that nothing here copies into each other,
     * so one may be null while the other is set.
     */
    public String getDeptName() {
        return deptName;
    }

    public String getDocHeadPhoto() {
        return docHeadPhoto;
    }

    public Long getDocId() {
        return docId;
    }

    public String getDocName() {
        return docName;
    }

    /**
     * As in DocServiceItemRes, the flag is a boxed Integer that is null until set, so unboxing it
     * without a check throws NullPointerException.
     */
    public Integer getFirstConsFreeFlag() {
        return firstConsFreeFlag;
    }

    public Long getHosId() {
        return hosId;
    }

    public String getHosName() {
        return hosName;
    }

    /**
     * isDeleted and patIsDeleted are two separate String markers. Setting one leaves the other
     * unchanged, and checks against them compare strings, not booleans.
     */
    public String getIsDeleted() {
        return isDeleted;
    }

    public String getMediLevelName() {
        return mediLevelName;
    }

    public String getPatHeadPhoto() {
        return patHeadPhoto;
    }

    public Long getPatId() {
        return patId;
    }

    public String getPatIsDeleted() {
        return patIsDeleted;
    }

    public String getPatName() {
        return patName;
    }

    /**
     * The phone number is stored as a String with no format check here.
     */
    public String getPatPhoneNo() {
        return patPhoneNo;
    }

    public Integer getPatSex() {
        return patSex;
    }

    /**
     * relationId, usId, docId and patId are separate Long ids; the class keeps no link between
     * them beyond holding them in one object.
     */
    public Long getRelationId() {
        return relationId;
    }

    public String getSectName() {
        return sectName;
    }

    /**
     * sessionSwitch and sessionSwitchStr describe the session state but are set independently, and
     * updating one does not refresh the other. Code that changes the state sets both to keep them
     * consistent.
     */
    public Integer getSessionSwitch() {
        return sessionSwitch;
    }

    public String getSessionSwitchStr() {
        return sessionSwitchStr;
    }

    public Long getUsId() {
        return usId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDocHeadPhoto(String docHeadPhoto) {
        this.docHeadPhoto = docHeadPhoto;
    }

    public void setDocId(Long docId) {
        this.docId = docId;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setFirstConsFreeFlag(Integer firstConsFreeFlag) {
        this.firstConsFreeFlag = firstConsFreeFlag;
    }

    public void setHosId(Long hosId) {
        this.hosId = hosId;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setMediLevelName(String mediLevelName) {
        this.mediLevelName = mediLevelName;
    }

    public void setPatHeadPhoto(String patHeadPhoto) {
        this.patHeadPhoto = patHeadPhoto;
    }

    public void setPatId(Long patId) {
        this.patId = patId;
    }

    public void setPatIsDeleted(String patIsDeleted) {
        this.patIsDeleted = patIsDeleted;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public void setPatPhoneNo(String patPhoneNo) {
        this.patPhoneNo = patPhoneNo;
    }

    public void setPatSex(Integer patSex) {
        this.patSex = patSex;
    }

    public void setRelationId(Long relationId) {
        this.relationId = relationId;
    }

    public void setSectName(String sectName) {
        this.sectName = sectName;
    }

    public void setSessionSwitch(Integer sessionSwitch) {
        this.sessionSwitch = sessionSwitch;
    }

    public void setSessionSwitchStr(String sessionSwitchStr) {
        this.sessionSwitchStr = sessionSwitchStr;
    }

    public void setUsId(Long usId) {
        this.usId = usId;
    }
}
