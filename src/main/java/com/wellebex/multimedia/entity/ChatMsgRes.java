/*
 * Holds one chat message as plain mutable fields: a Long consId, text content, an extension
 * string, three Integer codes for source, message type and record type, and a Long send time. Each
 * field is reached only through its getter and setter pair, and lists of these objects are carried
 * inside OrderChatRecordRes.
 */
package com.wellebex.multimedia.entity;

public class ChatMsgRes {

    private Long consId;
    private String ext;
    private String msgContent;
    private Integer msgSource;
    private Integer msgType;
    private Integer recordType;
    private Long sendTime;

    /**
     * Leaves every field null, so boxed getters such as getMsgType can return null and callers
     * must check before unboxing.
     */
    public ChatMsgRes() {
    }

    public Long getConsId() {
        return consId;
    }

    public String getExt() {
        return ext;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public Integer getMsgSource() {
        return msgSource;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public Integer getRecordType() {
        return recordType;
    }

    public Long getSendTime() {
        return sendTime;
    }

    public void setConsId(Long consId) {
        this.consId = consId;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgSource(Integer msgSource) {
        this.msgSource = msgSource;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public void setRecordType(Integer recordType) {
        this.recordType = recordType;
    }

    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }
}
