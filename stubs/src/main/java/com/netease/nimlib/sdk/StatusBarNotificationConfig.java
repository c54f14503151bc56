// Stand-in for the NetEase NIM SDK class StatusBarNotificationConfig: notification settings (kept, not shown: no push here).
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public String downTimeBegin;
    public String downTimeEnd;
    public boolean downTimeToggle;
    public boolean downTimeEnableNotification = true;
    public int ledARGB = -1;
    public int ledOnMs = -1;
    public int ledOffMs = -1;
    public boolean titleOnlyShowAppName;
    public boolean notificationFolded = true;
    public boolean showBadge = true;
    public Class<?> notificationEntrance;
    public int notificationColor;
}
