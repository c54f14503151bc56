package com.wellebex.medclientuikit.listener;

/** A screen that shows the unread push-message count; info is JSON with "count" (delivered by ToolbarReceiver). */
public interface IMessageListener {
    void updateMessageInfo(String info);
}
