/*
 * Data holder for a patient's details: ids, psv and verify flags, document id, card type and
 * number, deletability, relation, and access id. All values pass through unchecked getter/setter
 * pairs. The patient id exists both as a Long and as a String, and nothing keeps the two in step.
 */
package com.wellebex.patient.netbiz.response;

/**
 * 就诊人相关请求功能
 */
public class PatientDetailRes {

    // 就诊人ID
    private Long patIdLong;

    // 就诊人ID
    private String patId;

    // 是否有安全认证凭证
    private String psvFlag;

    // 证件id
    private String documentId;

    //证件类型
    private Integer HosPatCardType;

    //证件号
    private String hosPatCardNo;

    // 是否可以删除
    private String isDelete;

    // 是否可以认证按钮
    private String isVerify;

    /**
     * Kept as an Integer; the code gives its values no meaning.
     */
    private Integer relation;

    // 访问患者ID
    private String accessPatId;


    public String getAccessPatId() {
        return accessPatId;
    }


    public String getDocumentId() {
        return documentId;
    }


    public String getHosPatCardNo() {
        return hosPatCardNo;
    }


    /**
     * Reads the capitalised field HosPatCardType; the accessor names use the usual casing.
     */
    public Integer getHosPatCardType() {
        return HosPatCardType;
    }


    public String getIsDelete() {
        return isDelete;
    }

    public String getIsVerify() {
        return isVerify;
    }

    public String getPatId() {
        return patId;
    }

    /**
     * Independent of getPatId, so setting one never changes the other.
     */
    public Long getPatIdLong() {
        return patIdLong;
    }

    public String getPsvFlag() {
        return psvFlag;
    }

    public Integer getRelation() {
        return relation;
    }

    public void setAccessPatId(String accessPatId) {
        this.accessPatId = accessPatId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public void setHosPatCardNo(String hosPatCardNo) {
        this.hosPatCardNo = hosPatCardNo;
    }

    public void setHosPatCardType(Integer hosPatCardType) {
        // No "this." is needed because the field's capitalised name differs from the parameter's.
        HosPatCardType = hosPatCardType;
    }


    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }


    public void setIsVerify(String isVerify) {
        this.isVerify = isVerify;
    }


    public void setPatId(String patId) {
        this.patId = patId;
    }


    public void setPatIdLong(Long patIdLong) {
        this.patIdLong = patIdLong;
    }


    public void setPsvFlag(String psvFlag) {
        this.psvFlag = psvFlag;
    }

    public void setRelation(Integer relation) {
        this.relation = relation;
    }
}
