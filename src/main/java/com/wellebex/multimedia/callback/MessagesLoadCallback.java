/*
 * Delivers a batch of loaded chat messages with a success flag and the left and start values.
 */
package com.wellebex.multimedia.callback;

import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;

import java.util.List;

public interface MessagesLoadCallback {
    void onMessagesLoaded(boolean success, List<MultimediaChatMsgEntity<Object>> messages, boolean left, long start);
}
