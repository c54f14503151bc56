/*
 * Five call events; state changes and errors carry two strings each.
 */
package callback;

/**
 * 视频通话（TRTC）状态的回调
 */
public interface VideoCallCallback {
    void onCallStateChanged(String context, String type);

    void onCallConnected();

    void onCallHangUp();

    void onCallEnd();

    void onCallError(String context, String message);
}
