/*
 * Describes one recent conversation row: a uuId, contact id, time, content, an int chat type and
 * an unread count, all with plain getters and setters.
 */
package com.wellebex.multimedia.entity;

/**
 * Title: RecentContactEntity
 * Description: 最近会话对象
 */
public class RecentContactEntity {

    private String uuId;
    private String contactId;
    /**
     * A primitive long, so an unset time reads 0 rather than null.
     */
    private long time;
    private String content;
    private int chatType;
    /**
     * A primitive int like chatType; both default to 0 and are stored without range checks, so a
     * negative count is kept as given.
     */
    private int unReadCount;

    public RecentContactEntity() {
    }

    public int getChatType() {
        return chatType;
    }

    public String getContactId() {
        return contactId;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public String getUuId() {
        return uuId;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }
}
