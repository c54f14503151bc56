/*
 * Listener for a call's lifecycle: start, stop, hangup, incoming AVChatData, int state changes, a
 * user's video joining, and coded failures.
 */
package app.avchat;

import com.netease.nimlib.sdk.avchat.model.AVChatData;

public interface AvChatStateCallback {

    void onCallStart();

    void onCallStop();

    void onCallHangup();

    void onUserJoinedVideo(String account);

    void onStateChanged(int avChatState);

    void onCallIncoming(AVChatData avChatData);

    void onFailed(int code, String exception);
}
