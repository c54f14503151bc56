/*
 * Callback contract for call control. Each event arrives through its own method: call start,
 * incoming call, status, timeout, mute, speaker, network level and call-type change.
 */
package app.avchat2;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

public interface AvChatControlListener {
    void onCallStart();

    void onCallIncoming(String sessionId, String cardId, AVChatType type);

    void onCallStatus(int status);

    /**
     * The parameter is a boxed Integer rather than an int, so the type admits null, and code that
     * unboxes it has to allow for that.
     */
    void onTimeout(Integer timeout);

    void setMuted(boolean muted);

    void setSpeakerOn(boolean speakerOn);

    void onNetworkChange(int level);

    void onCallTypeChanged(AVChatType type);
}
