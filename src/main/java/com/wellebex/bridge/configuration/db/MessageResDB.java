/*
 * Stores a single message as plain mutable fields with one getter and setter each: its type,
 * content, summary, arrival time, read flag, owner and ids. It lacks the department, case record,
 * order, patient and session fields that MessageDiagResDB adds, and messageId is its only @Id
 * field.
 */
package com.wellebex.bridge.configuration.db;

import com.wellebex.core.db.annotation.Id;

/**
 * 消息对象
 */
public class MessageResDB {
    /**
     * 消息类型
     */
    private String classType;
    /**
     * 传输过来的具体内容
     */
    private String content;
    /**
     * 消息到达的时间
     */
    private long date;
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
    @Id
    private int messageId;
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

    public String getContent() {
        return content;
    }

    public long getDate() {
        return date;
    }

    /**
     * A long, matching the same field in MessageDiagResDB, so values can be copied across without
     * a cast.
     */
    public long getIdenyityId() {
        return idenyityId;
    }

    public int getMessageId() {
        return messageId;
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
     * Returns the int read flag, with setIsRead as its setter; a fresh object reports 0 until a
     * value is set.
     */
    public int isRead()
    {
        return isRead;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(long date) {
        this.date = date;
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
