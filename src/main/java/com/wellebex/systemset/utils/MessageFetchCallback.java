/*
 * Saves every message in a loaded batch through MessageUtils.saveIMMessage with status 0, so each
 * is stored as unread. It borrows the context and NotificationManager from the
 * RecentContactSyncCallback that created it, and ignores isSuccess, isMoreMsg and requestTime.
 */
package com.wellebex.systemset.utils;

import com.wellebex.core.util.ListUtils;
import com.wellebex.multimedia.callback.MessagesLoadCallback;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;

import java.util.List;

//获取会话具体内容消息回调
class MessageFetchCallback implements MessagesLoadCallback {
    final RecentContactSyncCallback contactCallback;

    MessageFetchCallback(RecentContactSyncCallback callback) {
        contactCallback = callback;
    }

    @Override
    public void onMessagesLoaded(boolean isSuccess, List<MultimediaChatMsgEntity<Object>> msgList, boolean isMoreMsg, long requestTime) {
        if (!ListUtils.isEmpty(msgList)) {
            for (MultimediaChatMsgEntity<Object> entity : msgList) {
                // Each item's message info must be a BaseCustomMessageEntity, or this cast throws
                // ClassCastException and the rest of the batch is skipped.
                BaseCustomMessageEntity item = (BaseCustomMessageEntity) entity.getMessageInfo();
                MessageUtils.saveIMMessage(this.contactCallback.context, this.contactCallback.manager, item, 0);
            }
        }
    }
}
