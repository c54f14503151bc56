/*
 * Walks the recent-contact list after the delayed sync in MessageUtils. For each contact, it reads
 * the latest stored IM message. If there are unread messages, it loads them asynchronously through
 * MessageFetchCallback, which saves each as unread. Otherwise it saves the latest message as read,
 * but only when no local row has its msgId. A team receipt is sent for every contact in the list,
 * whether or not any message was found.
 */
package com.wellebex.systemset.utils;

import android.app.NotificationManager;
import android.content.Context;

import com.wellebex.bridge.utils.BridgeSettings;
import com.wellebex.core.util.ListUtils;
import com.wellebex.multimedia.callback.RecentContactsCallback;
import com.wellebex.multimedia.entity.RecentContactEntity;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.enums.MultimediaChatTypeEnum;
import com.wellebex.multimedia.manager.IMManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取最近联系人回调
 */
class RecentContactSyncCallback implements RecentContactsCallback {

    /**
     * These fields are read by MessageFetchCallback as well as by this class.
     */
    final  Context context;
    final NotificationManager manager;


    RecentContactSyncCallback(Context context,NotificationManager manager) {
        this.context = context;
        this.manager  = manager;
    }

    @Override
    public void onRecentContacts(List<RecentContactEntity> contactList) {
        if (!ListUtils.isEmpty(contactList)) {
            for (RecentContactEntity entity : contactList) {

                //获取最近一条会话记录
                List<String> contactIds = new ArrayList<>();
                // The latest-message lookup uses the contact's uuid, while the unread load and the
                // receipt below use its contact id.
                contactIds.add(entity.getUuId());
                List<BaseCustomMessageEntity> lastMsgs = IMManager.getInstance().queryMessages(contactIds);
                // A contact with no stored messages gets no save, only the receipt.
                if (!ListUtils.isEmpty(lastMsgs)){
                    BaseCustomMessageEntity lastMessageInfo = lastMsgs.get(0);
                    //如果有未读消息，则查询未读消息去保存数据
                    if (entity.getUnReadCount() > 0) {
                        // The unread count is passed with a start of 0 and the current time.
                        // Results arrive later in MessageFetchCallback, so they are saved after
                        // this loop has moved on.
                        IMManager.getInstance().queryMessages(
                                0,
                                System.currentTimeMillis(),
                                entity.getUnReadCount(),
                                entity.getContactId(),
                                true,
                                MultimediaChatTypeEnum.SINGLE,
                                false, new MessageFetchCallback(this));

                    } else if (BridgeSettings.findMessageByUuid(lastMessageInfo.getMsgId()) == null) {
                        //如果会话列表不存在消息入库
                        MessageUtils.saveIMMessage(context,manager, lastMessageInfo, 1);
                    }
                }
                // Runs for every contact, including ones skipped above.
                IMManager.getInstance().sendTeamReceipt(entity.getContactId());
            }
        }
    }
}
