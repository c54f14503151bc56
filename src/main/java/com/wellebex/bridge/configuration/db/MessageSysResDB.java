package com.wellebex.bridge.configuration.db;

import com.wellebex.core.db.annotation.Id;

/**
 * 已收到的系统消息: their ids, so that a system message is stored and notified once
 */
public class MessageSysResDB {
    @Id
    private int localId;
    private String msgId;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
