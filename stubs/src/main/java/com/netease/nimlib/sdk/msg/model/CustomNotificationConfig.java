// Stand-in for the NetEase NIM SDK class CustomNotificationConfig: options of a custom notification.
package com.netease.nimlib.sdk.msg.model;

public class CustomNotificationConfig {
    public boolean enablePush = true;
    public boolean enablePushNick;
    public boolean enableUnreadCount = true;
}
