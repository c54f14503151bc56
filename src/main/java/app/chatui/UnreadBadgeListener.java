/*
 * Single callback told whether the unread badge should be shown.
 */
package app.chatui;

/**
 * 语音消息未读红点的显示/隐藏
 */
public interface UnreadBadgeListener {
    void onUnreadChanged(boolean show);
}
