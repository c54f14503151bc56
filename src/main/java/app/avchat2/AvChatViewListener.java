/*
 * Callbacks that drive a call screen. They cover call start, incoming calls, users joining and
 * leaving, timeouts, mute and speaker state, attaching local and remote renderers, and showing a
 * list of group documents.
 */
package app.avchat2;

import com.wellebex.avchat.entity.GroupDoc;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.video.AVChatTextureViewRenderer;

import java.util.List;

public interface AvChatViewListener {
  void onCallStart();

  void onCallIncoming(String sessionId, AVChatType type);

  void onUserLeave(String sessionId);

  void onUserJoin(String sessionId, Long sessionWp);

  /**
   * This timeout is a boxed Long, while the control listener's onTimeout takes an Integer.
   */
  void onTimeout(Long timeout);

  void setMuted(boolean muted);

  void setSpeakerOn(boolean speakerOn);

  /**
   * Only the local view carries a sessionId; setRemoteView gets the renderer and the video flag
   * alone.
   */
  void setLocalView(AVChatTextureViewRenderer render, String sessionId,
      boolean isVideo);

  void setRemoteView(AVChatTextureViewRenderer render, boolean isVideo);

  void showGroupDocs(List<GroupDoc> multiDocInfo);
}
