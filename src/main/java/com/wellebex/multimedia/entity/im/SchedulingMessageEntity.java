package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 排班信息推送
 */
public class SchedulingMessageEntity extends BaseCustomMessageEntity implements Serializable {

    /**
     * Changing this value stops instances serialized under the old value from deserializing.
     */
    private static final long serialVersionUID = 6111227761112126891L;

    // 医生用户标识
    private Long docUserId;
    // 医生所在科室
    private Long sectId;
    // 医生姓名
    private String docName;
    // 科室名称
    private String sectName;
    // 医生所在平台健康号标识
    private Long docId;
    // 病人权限标识
    private Long patUserId;

    /**
     * @return the content
     */
    @Override
    public String getContent() {
        // content and patName have accessors here, but toJsonString does not send them. Only the
        // fields listed there reach the message.
        return this.content;
    }

    /**
     * @return the docId
     */
    public Long getDocId() {
        return this.docId;
    }

    /**
     * @return the docName
     */
    public String getDocName() {
        return this.docName;
    }

    /**
     * @return the docUserId
     */
    public Long getDocUserId() {
        return this.docUserId;
    }

    /**
     * @return the patName
     */
    @Override
    public String getPatName() {
        return this.patName;
    }

    /**
     * @return the patUserId
     */
    public Long getPatUserId() {
        return this.patUserId;
    }

    /**
     * @return the sectId
     */
    public Long getSectId() {
        return this.sectId;
    }

    /**
     * @return the sectName
     */
    public String getSectName() {
        return this.sectName;
    }

    /**
     *
     * @param content
     *            the content to set
     */
    @Override
    public void setContent(String content) {
        this.content = content;
    }

    /**
     *
     * @param docId
     *            the docId to set
     */
    public void setDocId(Long docId) {
        this.docId = docId;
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
     * @param docUserId
     *            the docUserId to set
     */
    public void setDocUserId(Long docUserId) {
        this.docUserId = docUserId;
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
     * @param patUserId
     *            the patUserId to set
     */
    public void setPatUserId(Long patUserId) {
        this.patUserId = patUserId;
    }

    /**
     *
     * @param sectId
     *            the sectId to set
     */
    public void setSectId(Long sectId) {
        this.sectId = sectId;
    }

    /**
     *
     * @param sectName
     *            the sectName to set
     */
    public void setSectName(String sectName) {
        this.sectName = sectName;
    }

    /**
     *
     * @see com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity#toJsonString()
     */
    @SuppressWarnings("deprecation")
    @Override
    public String toJsonString() {
        // The envelope holds event and classType. Doctor, department and patient identifiers go
        // inside data.
        ParamMap jsonMessage = new ParamMap();
        jsonMessage.put("event", this.event);
        jsonMessage.put("classType", this.classType);
        ParamMap msgData = new ParamMap();
        // event and classType are written a second time inside data, with the same values as the
        // top-level copies. A change to one pair should be made to the other.
        msgData.put("classType", this.classType);
        msgData.put("event", this.event);
        msgData.put("docName", this.docName);
        msgData.putLong("patUserId", this.patUserId);
        msgData.putLong("docUserId", this.docUserId);
        msgData.putLong("sectId", this.sectId);
        msgData.put("sectName", this.sectName);
        // docId is the doctor's platform health-number id, separate from docUserId, the doctor's
        // user id.
        msgData.putLong("docId", this.docId);
        jsonMessage.put("data", msgData);
        return jsonMessage.toString();
    }

}
