package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 复诊提醒推送
 */
public class RevisitRemindMessageEntity extends BaseCustomMessageEntity implements Serializable {

    /**
     * Changing this value stops instances serialized under the old value from deserializing.
     */
    private static final long serialVersionUID = -8452655078572803512L;
    // 用户称呼
    private String userTitle;
    // 医生名
    private String docName;
    // 医生称呼
    private String docTitle;
    // 病人姓名
    private String patName;
    // 复诊就诊日期
    private String revisitDate;
    // 复诊备注
    private String remarks;
    // 复诊提醒id
    private Long remindId;

    /**
     * @return the docName
     */
    public String getDocName() {
        return docName;
    }

    /**
     * @return the docTitle
     */
    public String getDocTitle() {
        return docTitle;
    }

    /**
     * @return the patName
     */
    @Override
    public String getPatName() {
        // Overridden to read the patName field declared in this class, which is the value
        // toJsonString sends.
        return patName;
    }

    /**
     * @return the remarks
     */
    public String getRemarks() {
        return remarks;
    }

    /**
     * @return the remindId
     */
    public Long getRemindId() {
        return remindId;
    }

    /**
     * @return the revisitDate
     */
    public String getRevisitDate() {
        return revisitDate;
    }

    /**
     * @return the userTitle
     */
    public String getUserTitle() {
        return userTitle;
    }

    /**
     *
     * @param docName
     *            the docName to set
     */
    public void setDocName(String docName) {
        this.docName = docName;
    }

    /**
     *
     * @param docTitle
     *            the docTitle to set
     */
    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }

    /**
     *
     * @param patName
     *            the patName to set
     */
    @Override
    public void setPatName(String patName) {
        this.patName = patName;
    }

    /**
     *
     * @param remarks
     *            the remarks to set
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     *
     * @param remindId
     *            the remindId to set
     */
    public void setRemindId(Long remindId) {
        this.remindId = remindId;
    }

    /**
     *
     * @param revisitDate
     *            the revisitDate to set
     */
    public void setRevisitDate(String revisitDate) {
        this.revisitDate = revisitDate;
    }

    /**
     *
     * @param userTitle
     *            the userTitle to set
     */
    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

    /**
     *
     * @see com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity#toJsonString()
     */
    @SuppressWarnings("deprecation")
    @Override
    public String toJsonString() {
        // event and classType form the envelope. The seven reminder fields, including patName from
        // this class, go in the nested data object.
        ParamMap jsonMessage = new ParamMap();
        jsonMessage.put("event", this.event);
        jsonMessage.put("classType", this.classType);
        ParamMap msgData = new ParamMap();
        msgData.put("userTitle", this.userTitle);
        msgData.put("docTitle", this.docTitle);
        // remindId identifies the revisit reminder itself, not the doctor or the patient.
        msgData.putLong("remindId", this.remindId);
        msgData.put("patName", this.patName);
        msgData.put("docName", this.docName);
        // revisitDate is a String and is sent unchanged, so the caller decides its format.
        msgData.put("revisitDate", this.revisitDate);
        msgData.put("remarks", this.remarks);
        jsonMessage.put("data", msgData);
        return jsonMessage.toString();
    }

}
