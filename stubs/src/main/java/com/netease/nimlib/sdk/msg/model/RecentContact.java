// Stand-in for the NetEase NIM SDK class RecentContact: latest message and unread count of one session.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import java.util.Map;

public class RecentContact {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private IMMessage last;
    private int unreadCount;
    private Map<String, Object> extension;

    public RecentContact(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    /**
     * The SDK's RecentContact has no such method; here a message with an equal or later time
     * becomes the latest, and each unread one adds one to the count.
     */
    public void update(IMMessage message, boolean unread) {
        if (last == null || message.getTime() >= last.getTime()) last = message;
        if (unread) unreadCount++;
    }

    public void clearUnreadCount() { unreadCount = 0; }

    public String getContactId() { return contactId; }

    public SessionTypeEnum getSessionType() { return sessionType; }

    public int getUnreadCount() { return unreadCount; }

    public String getRecentMessageId() { return last.getUuid(); }

    public String getContent() { return last.getContent(); }

    public long getTime() { return last.getTime(); }

    /** Local extension of the session; none is set here. */
    public Map<String, Object> getExtension() { return extension; }

    public MsgAttachment getAttachment() { return last.getAttachment(); }
}
