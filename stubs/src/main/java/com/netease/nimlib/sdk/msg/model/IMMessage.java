// Stand-in for the NetEase NIM SDK class IMMessage: one chat message as kept in memory.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

public class IMMessage implements Serializable {
    private final String uuid = UUID.randomUUID().toString();
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final MsgTypeEnum msgType;
    private String fromAccount;
    private String content;
    private MsgAttachment attachment;
    private MsgDirectionEnum direct = MsgDirectionEnum.Out;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private AttachStatusEnum attachStatus = AttachStatusEnum.def;
    private long time = System.currentTimeMillis();
    private Map<String, Object> remoteExtension;
    private Map<String, Object> pushPayload;
    private String pushContent;
    private CustomMessageConfig config = new CustomMessageConfig();
    private boolean msgAck;
    private boolean remoteRead;
    private boolean hasSendAck;
    private int teamMsgUnAckCount;

    public IMMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String fromAccount) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.fromAccount = fromAccount;
    }

    public String getUuid() { return uuid; }

    public String getSessionId() { return sessionId; }

    public SessionTypeEnum getSessionType() { return sessionType; }

    public MsgTypeEnum getMsgType() { return msgType; }

    public String getFromAccount() { return fromAccount; }

    public void setFromAccount(String fromAccount) { this.fromAccount = fromAccount; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public MsgAttachment getAttachment() { return attachment; }

    public void setAttachment(MsgAttachment attachment) { this.attachment = attachment; }

    public MsgDirectionEnum getDirect() { return direct; }

    public void setDirect(MsgDirectionEnum direct) { this.direct = direct; }

    public MsgStatusEnum getStatus() { return status; }

    public void setStatus(MsgStatusEnum status) { this.status = status; }

    public AttachStatusEnum getAttachStatus() { return attachStatus; }

    public void setAttachStatus(AttachStatusEnum attachStatus) { this.attachStatus = attachStatus; }

    public long getTime() { return time; }

    public void setTime(long time) { this.time = time; }

    public Map<String, Object> getRemoteExtension() { return remoteExtension; }

    public void setRemoteExtension(Map<String, Object> remoteExtension) { this.remoteExtension = remoteExtension; }

    public Map<String, Object> getPushPayload() { return pushPayload; }

    public void setPushPayload(Map<String, Object> pushPayload) { this.pushPayload = pushPayload; }

    public String getPushContent() { return pushContent; }

    public void setPushContent(String pushContent) { this.pushContent = pushContent; }

    public CustomMessageConfig getConfig() { return config; }

    public void setConfig(CustomMessageConfig config) { this.config = config; }

    public void setMsgAck() { msgAck = true; }

    public boolean needMsgAck() { return msgAck; }

    public boolean hasSendAck() { return hasSendAck; }

    public void setHasSendAck(boolean hasSendAck) { this.hasSendAck = hasSendAck; }

    /**
     * Nothing in this stub ever changes the count, so it stays 0, while the SDK reports how many
     * team members have not yet read the message.
     */
    public int getTeamMsgUnAckCount() { return teamMsgUnAckCount; }

    public boolean isRemoteRead() { return remoteRead; }

    public void setRemoteRead(boolean remoteRead) { this.remoteRead = remoteRead; }
}
