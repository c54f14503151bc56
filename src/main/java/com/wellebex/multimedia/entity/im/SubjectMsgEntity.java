package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 专题 消息推送
 */
public class SubjectMsgEntity extends BaseCustomMessageEntity implements Serializable {


    /**
     * Changing this value stops instances serialized under the old value from deserializing.
     */
    private static final long serialVersionUID = 7678551857554508937L;
    // 专题标识
    private Long projectId;
    // 专题标题
    private String projectName;
    // 专题医生姓名
    private String docName;
    // 专题医生头像
    private String headPhotoUrl;
    // 专题医生科室
    private String sectName;
    // 专题医生职称
    private String mediLevel;
    // 专题医生医院
    private String hosName;

    // 专题分享路径
    private String shareUrl;

    public String getDocName() {
        return this.docName;
    }


    public String getHeadPhotoUrl() {
        return this.headPhotoUrl;
    }


    public String getHosName() {
        return this.hosName;
    }


    public String getMediLevel() {
        return this.mediLevel;
    }


    public Long getProjectId() {
        return this.projectId;
    }


    public String getProjectName() {
        return this.projectName;
    }


    public String getSectName() {
        return this.sectName;
    }

    /**
     @return the shareUrl
     */
    public String getShareUrl() {
        return this.shareUrl;
    }

    /**
     *
     @param docName
     the docName to set
     */
    public void setDocName(String docName) {
        this.docName = docName;
    }

    /**
     *
     @param headPhotoUrl
     the headPhotoUrl to set
     */
    public void setHeadPhotoUrl(String headPhotoUrl) {
        this.headPhotoUrl = headPhotoUrl;
    }

    /**
     *
     @param hosName
     the hosName to set
     */
    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    /**
     *
     @param mediLevel
     the mediLevel to set
     */
    public void setMediLevel(String mediLevel) {
        this.mediLevel = mediLevel;
    }

    /**
     *
     @param projectId
     the projectId to set
     */
    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    /**
     *
     @param projectName
     the projectName to set
     */
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     *
     @param sectName
     the sectName to set
     */
    public void setSectName(String sectName) {
        this.sectName = sectName;
    }

    /**
     *
     @param shareUrl
     the shareUrl to set
     */
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /*
     * (non-Javadoc)
     * @see com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity#toJsonString()
     */
    @Override
    @SuppressWarnings("deprecation")
    public String toJsonString() {
        // event and classType form the envelope. The topic fields go under data.
        ParamMap jsonMessage = new ParamMap();
        jsonMessage.put("event", this.event);
        jsonMessage.put("classType", this.classType);
        ParamMap msgData = new ParamMap();
        // projectId is the only numeric field. The doctor's name, photo, department, title and
        // hospital, plus the share link, are Strings sent as set.
        msgData.putLong("projectId", this.projectId);
        msgData.put("projectName", this.projectName);
        msgData.put("docName", this.docName);
        msgData.put("headPhotoUrl", this.headPhotoUrl);
        msgData.put("sectName", this.sectName);
        msgData.put("mediLevel", this.mediLevel);
        msgData.put("hosName", this.hosName);
        msgData.put("shareUrl", this.shareUrl);
        jsonMessage.put("data", msgData);
        return jsonMessage.toString();
    }
}
