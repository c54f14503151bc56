// Stand-in for the NetEase NIM SDK class MsgService: keeps the messages and sessions of this process in memory; receive* are the entry points for what the other side sends.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.nos.NosService;
import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgService {
    private final List<IMMessage> messages = new ArrayList<>();
    private final Map<String, RecentContact> recents = new LinkedHashMap<>();
    private MsgAttachmentParser parser;

    private static MsgServiceObserve observers() {
        return NIMClient.getService(MsgServiceObserve.class);
    }

    private static boolean online() {
        return NIMClient.getStatus() == StatusCode.LOGINED;
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    /**
     * Nothing goes to a server in this stub: the message is marked success whenever the client is
     * logged in, while the SDK marks it success only once the server has accepted it.
     */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        message.setDirect(MsgDirectionEnum.Out);
        if (online() && message.getAttachment() instanceof FileAttachment) {
            FileAttachment file = (FileAttachment) message.getAttachment();
            if (file.getUrl() == null && file.getPath() != null) {
                file.setUrl(NosService.store(new File(file.getPath())));
                message.setAttachStatus(AttachStatusEnum.transferred);
                observers().progress.post(new AttachmentProgress(message.getUuid(), file.getSize(), file.getSize()));
            }
        }
        message.setStatus(online() ? MsgStatusEnum.success : MsgStatusEnum.fail);
        save(message, false);
        observers().status.post(message);
        return new InvocationFuture<>(online() ? 200 : 1000, null);
    }

    /** A message from the other side: a custom attachment comes through the registered parser, as from the wire. */
    public void receiveMessage(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.custom && parser != null && message.getAttachment() != null) {
            message.setAttachment(parser.parse(message.getAttachment().toJson(true)));
        }
        message.setDirect(MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.unread);
        save(message, message.getConfig().enableUnreadCount);
        observers().receive.post(Collections.singletonList(message));
    }

    /** The other side took back the message {@code uuid}. */
    public void receiveRevoke(String uuid) {
        for (IMMessage m : queryMessageListByUuidBlock(Collections.singletonList(uuid))) {
            deleteChattingHistory(m);
            observers().revoke.post(new RevokeMsgNotification(m));
        }
    }

    public void receiveCustomNotification(CustomNotification notification) {
        if (notification.getTime() == 0) notification.setTime(System.currentTimeMillis());
        observers().notification.post(notification);
    }

    private synchronized void save(IMMessage message, boolean unread) {
        messages.remove(message);
        int i = messages.size();
        while (i > 0 && messages.get(i - 1).getTime() > message.getTime()) i--;
        messages.add(i, message);
        String key = message.getSessionType() + "/" + message.getSessionId();
        RecentContact contact = recents.get(key);
        if (contact == null) recents.put(key, contact = new RecentContact(message.getSessionId(), message.getSessionType()));
        contact.update(message, unread);
        observers().recent.post(Collections.singletonList(contact));
    }

    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        save(message, message.getDirect() == MsgDirectionEnum.In && (message.getConfig().enableUnreadCount));
        if (notify) observers().receive.post(Collections.singletonList(message));
        return new InvocationFuture<>(200, null);
    }

    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        message.setTime(time);
        return saveMessageToLocal(message, notify);
    }

    public synchronized void deleteChattingHistory(IMMessage message) {
        messages.remove(message);
    }

    /**
     * Removes only the local copy in this stub; the SDK also revokes the message on the server,
     * and the other side then gets a revoke notification.
     */
    public InvocationFuture<Void> revokeMessage(IMMessage message) {
        if (!online()) return new InvocationFuture<>(1000, null);
        deleteChattingHistory(message);
        return new InvocationFuture<>(200, null);
    }

    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage m : messages) if (uuids.contains(m.getUuid())) found.add(m);
        return found;
    }

    /** Up to {@code limit} messages of the anchor's session from its time on (time included), nearest first unless {@code asc}. */
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        return new InvocationFuture<>(200, query(anchor, old ? Long.MIN_VALUE : anchor.getTime(), old ? anchor.getTime() : Long.MAX_VALUE, old, limit, asc));
    }

    /**
     * Reads only the messages kept in this process and ignores persist, while the SDK fetches the
     * history from the server.
     */
    public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist) {
        return queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, limit, false);
    }

    /**
     * Like pullMessageHistory, this reads memory only and ignores persist.
     */
    public synchronized InvocationFuture<List<IMMessage>> pullMessageHistoryEx(IMMessage anchor, long toTime, int limit, QueryDirectionEnum direction, boolean persist) {
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        // the pulled range ends short of the anchor's time (the anchor is not returned again)
        long from = old ? toTime : anchor.getTime() + 1, to = old ? anchor.getTime() - 1 : toTime;
        return new InvocationFuture<>(200, query(anchor, from, to, old, limit, !old));
    }

    private List<IMMessage> query(IMMessage anchor, long from, long to, boolean old, int limit, boolean asc) {
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage m : messages) {
            if (m.getSessionType() == anchor.getSessionType() && m.getSessionId().equals(anchor.getSessionId())
                    && m.getTime() >= from && m.getTime() <= to && m != anchor) found.add(m);
        }
        if (old) Collections.reverse(found);
        if (found.size() > limit) found = new ArrayList<>(found.subList(0, limit));
        if (asc == old) Collections.reverse(found);
        return found;
    }

    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> list = new ArrayList<>(recents.values());
        Collections.sort(list, Comparator.comparingLong(RecentContact::getTime).reversed());
        return new InvocationFuture<>(200, list);
    }

    public void clearUnreadCount(String account, SessionTypeEnum type) {
        RecentContact contact = recents.get(type + "/" + account);
        if (contact == null) return;
        contact.clearUnreadCount();
        observers().recent.post(Collections.singletonList(contact));
    }

    /** Copies the file from its url into the SDK folder; {@code thumb} is the same file here. */
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        FileAttachment file = (FileAttachment) message.getAttachment();
        if (file.getPath() == null) {
            try {
                File to = new File(NIMClient.getStorageDir("attach"), file.getFileName());
                Files.copy(new File(URI.create(file.getUrl())).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
                file.setPath(to.getPath());
                observers().progress.post(new AttachmentProgress(message.getUuid(), file.getSize(), file.getSize()));
            } catch (Exception e) {
                message.setAttachStatus(AttachStatusEnum.fail);
                observers().status.post(message);
                return new AbortableFuture<>(404, null);
            }
        }
        message.setAttachStatus(AttachStatusEnum.transferred);
        observers().status.post(message);
        return new AbortableFuture<>(200, null);
    }

    /**
     * Only stamps sender and time in this stub; nothing reaches the receiver, while the SDK
     * delivers the notification to them.
     */
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        notification.setFromAccount(NIMClient.getCurrentAccount());
        notification.setTime(System.currentTimeMillis());
        return new InvocationFuture<>(online() ? 200 : 1000, null);
    }

    /**
     * Sends nothing in this stub; the result follows the login state only, while the SDK tells the
     * other side the message was read.
     */
    public InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message) {
        return new InvocationFuture<>(online() ? 200 : 1000, null);
    }

    /** No speech recognition service here: fails. */
    public AbortableFuture<String> transVoiceToTextEnableForce(String url, String path, long duration, String sceneKey, boolean force) {
        return new AbortableFuture<>(404, null);
    }
}
