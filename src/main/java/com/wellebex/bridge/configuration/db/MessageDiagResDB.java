/*
 * Holds one message record as plain mutable fields with a getter and setter for each, and no logic
 * beyond storing and returning values. It carries every field of MessageResDB plus the department
 * name, case record id, order id, patient id and session id that tie the message to a visit. Only
 * messageId bears the @Id annotation, so it is the one field marked as the record's key.
 */
package com.wellebex.bridge.configuration.db;

import com.wellebex.core.db.annotation.Id;

public class MessageDiagResDB {
    /**
     * 消息类型
     */
    private String classType;
    /**
     * 科室名称
     */
    private String clg;
    /**
     * 传输过来的具体内容
     */
    private String content;
    /**
     * 消息到达的时间
     */
    private long date;
    /**
     * 产生消息的病历ID
     */
    private String dcbId;
    /**
     * 该条消息对应的就诊人的索引
     */
    private long idenyityId;
    /**
     * 该条消息是否已读
     */
    private int isRead;
    /**
     * 消息Id（数据库Id）
     */
    @Id private int messageId;
    /**
     * 说明属于哪个处方
     */
    private String orderId;
    /**
     * 病人ID
     */
    private String patid;
    /**
     *  就诊人标示
     */
    private String sessionId;
    /**
     * 消息的摘要
     */
    private String summary;
    /**
     * 用户Id
     */
    private String usId;
    /**
     * 消息的ID
     */
    private String uuid;


    public String getClassType() {
        return classType;
    }
    public String getClg() {
        return clg;
    }
    public String getContent() {
        return content;
    }
    /**
     * The arrival time is stored as a raw long, and no unit or conversion is applied here, so
     * callers must agree on one.
     */
    public long getDate() {
        return date;
    }
    public String getDcbId() {
        return dcbId;
    }
    /**
     * Held as a long, while the index field of MessageIdentityResDB is an int, so copying that
     * value here widens it without loss.
     */
    public long getIdenyityId() {
        return idenyityId;
    }
    public int getMessageId() {
        return messageId;
    }
    public String getOrderId() {
        return orderId;
    }
    public String getPatid() {
        return patid;
    }
    public String getSessionId() {
        return sessionId;
    }
    public String getSummary() {
        return summary;
    }
    public String getUsId() {
        return usId;
    }
    public String getUuid() {
        return uuid;
    }
    /**
     * Read state is an int rather than a boolean, and its setter is named setIsRead; no set of
     * allowed values is enforced, and a new object starts at 0.
     */
    public int isRead() {
        return isRead;
    }
    public void setClassType(String classType) {
        this.classType = classType;
    }
    public void setClg(String clg) {
        this.clg = clg;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setDate(long date) {
        this.date = date;
    }
    public void setDcbId(String dcbId) {
        this.dcbId = dcbId;
    }
    public void setIdenyityId(long idenyityId) {
        this.idenyityId = idenyityId;
    }
    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    public void setPatid(String patid) {
        this.patid = patid;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    public void setSummary(String summary) {
        this.summary = summary;
    }
    public void setUsId(String usId) {
        this.usId = usId;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
