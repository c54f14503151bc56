// Stand-in for the NetEase NIM SDK class CustomNotification: command sent outside the message history.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class CustomNotification {
    private String sessionId;
    private String fromAccount;
    private SessionTypeEnum sessionType;
    private String content;
    private String apnsText;
    private CustomNotificationConfig config;
    private boolean sendToOnlineUserOnly = true;
    private long time;

    public String getSessionId() { return sessionId; }

    public void setSessionId(String sessionId) { this.sessionId = sessionId; }

    public String getFromAccount() { return fromAccount; }

    public void setFromAccount(String fromAccount) { this.fromAccount = fromAccount; }

    public SessionTypeEnum getSessionType() { return sessionType; }

    public void setSessionType(SessionTypeEnum sessionType) { this.sessionType = sessionType; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    /**
     * Here the apnsText, config and sendToOnlineUserOnly values are only stored, without getters;
     * the SDK exposes them and applies them when sending.
     */
    public void setApnsText(String apnsText) { this.apnsText = apnsText; }

    public void setConfig(CustomNotificationConfig config) { this.config = config; }

    public void setSendToOnlineUserOnly(boolean sendToOnlineUserOnly) { this.sendToOnlineUserOnly = sendToOnlineUserOnly; }

    public long getTime() { return time; }

    public void setTime(long time) { this.time = time; }
}
