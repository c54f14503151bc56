/*
 * Serializable bean for one member of a group call: an id, a name, a photo, a hospital name, a
 * level, an IM account, a creator flag and a connected flag. GroupAVChatProfile builds lists of
 * these from notification JSON through fastjson, which creates each object with the no-argument
 * constructor and fills it through the setters. It also writes them back into outgoing messages
 * through the getters.
 */
package com.wellebex.avchat.entity;

import java.io.Serializable;

public class GroupDoc implements Serializable {

    /**
     * 是否相连
     */
    private String connected = "N";
    private Long docId;
    private String docName;
    private String headPhoto;
    /**
     * 是否是创建者
     */
    private String creatorFlag;

    private String hosName;

    private String docMidiLevel;

    private String imAccount;


    /**
     * Needed by fastjson's parseObject and parseArray, which create the object first and then fill
     * it field by field.
     */
    public GroupDoc() {
    }

    public String getConnected() {
        return connected;
    }

    public String getCreatorFlag() {
        return creatorFlag;
    }

    public Long getDocId() {
        return docId;
    }

    public String getDocMidiLevel() {
        return docMidiLevel;
    }

    public String getDocName() {
        return docName;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public String getHosName() {
        return hosName;
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setConnected(String connected) {
        this.connected = connected;
    }

    public void setCreatorFlag(String creatorFlag) {
        this.creatorFlag = creatorFlag;
    }

    public void setDocId(Long docId) {
        this.docId = docId;
    }

    public void setDocMidiLevel(String docMidiLevel) {
        this.docMidiLevel = docMidiLevel;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    /**
     * Sets every field but connected, which keeps its "N" default.
     */
    public GroupDoc(Long docId, String docName, String headPhoto, String creatorFlag, String hosName, String docMidiLevel, String imAccount) {
        this.docId = docId;
        this.docName = docName;
        this.headPhoto = headPhoto;
        this.creatorFlag = creatorFlag;
        this.hosName = hosName;
        this.docMidiLevel = docMidiLevel;
        this.imAccount = imAccount;
    }
}
