/*
 * Holds one stored audio IM message: its messageId, type, time and read flag, plus a local key
 * field.
 */
package com.wellebex.inquiry.db.entity;

import com.wellebex.core.db.annotation.Id;

public class AudioIMMsgResDB {

    /**
     * Local row key, separate from messageId, which is the lookup key; AudioMsgDBUtils copies it
     * from the stored row before an update so the existing record is the one changed.
     */
    @Id
    private int      id;
    private String   messageId;
    private String   messageType;
    private long     messageTime;
    private boolean  isRead;

    public AudioIMMsgResDB() {
        super();
    }

    public int getId() {
        return id;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public String getMessageType() {
        return messageType;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public void setMessageType(String msgType) {
        this.messageType = msgType;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    /**
     * Leaves id at 0; saveOrUpdateIMMessage sets it from the stored row when one exists.
     */
    public AudioIMMsgResDB(String messageId, String msgType, long messageTime, boolean isRead) {
        super();
        this.messageId = messageId;
        this.messageType = msgType;
        this.messageTime = messageTime;
        this.isRead = isRead;
    }

}
