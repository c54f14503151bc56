/*
 * Listener for call events: connect, disconnect and end, users joining, leaving or changing audio,
 * volume levels keyed by account, and coded failures.
 */
package app.avchat;

import java.util.Map;

public interface AvChatCallback {

    void onCallConnected();

    void onCallDisconnected();

    void onUserLeft(String account);

    void onUserAudioChanged(String account);

    void onCallEnd();

    void onVolumeChanged(Map<String, Integer> volumeMap);

    void onFailed(int code, String exception);

    void onUserJoined(String account);

}
