// Stand-in for the NetEase NIM SDK class MsgServiceObserve: observers of messages, their status, recent sessions and notifications.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ObserverList;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.msg.model.TeamMessageReceipt;
import java.util.List;

public class MsgServiceObserve {
    final ObserverList<List<IMMessage>> receive = new ObserverList<>();
    final ObserverList<IMMessage> status = new ObserverList<>();
    final ObserverList<List<RecentContact>> recent = new ObserverList<>();
    final ObserverList<RevokeMsgNotification> revoke = new ObserverList<>();
    final ObserverList<AttachmentProgress> progress = new ObserverList<>();
    final ObserverList<CustomNotification> notification = new ObserverList<>();
    final ObserverList<List<MessageReceipt>> receipt = new ObserverList<>();
    final ObserverList<List<TeamMessageReceipt>> teamReceipt = new ObserverList<>();

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) { receive.register(observer, register); }

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) { status.register(observer, register); }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) { recent.register(observer, register); }

    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) { revoke.register(observer, register); }

    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) { progress.register(observer, register); }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) { notification.register(observer, register); }

    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) { receipt.register(observer, register); }

    public void observeTeamMessageReceipt(Observer<List<TeamMessageReceipt>> observer, boolean register) { teamReceipt.register(observer, register); }
}
