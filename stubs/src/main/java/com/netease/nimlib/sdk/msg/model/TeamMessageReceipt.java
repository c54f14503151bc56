// Stand-in for the NetEase NIM SDK class TeamMessageReceipt: read counts of a team message.
package com.netease.nimlib.sdk.msg.model;

public class TeamMessageReceipt {
    private final String sessionId;
    private final String msgId;
    private final int ackCount;
    private final int unAckCount;
    private final String newReaderAccount;
    private final long time;

    public TeamMessageReceipt(String sessionId, String msgId, int ackCount, int unAckCount, String newReaderAccount, long time) {
        this.sessionId = sessionId;
        this.msgId = msgId;
        this.ackCount = ackCount;
        this.unAckCount = unAckCount;
        this.newReaderAccount = newReaderAccount;
        this.time = time;
    }

    public String getSessionId() { return sessionId; }

    public String getMsgId() { return msgId; }

    public int getAckCount() { return ackCount; }

    public int getUnAckCount() { return unAckCount; }

    public String getNewReaderAccount() { return newReaderAccount; }

    public long getTime() { return time; }
}
